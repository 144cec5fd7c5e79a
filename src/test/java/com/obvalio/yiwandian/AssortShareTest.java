/*
 * Drives the share flow of a goods detail page under Robolectric against the shared test server.
 * chooserIntent opens the detail page for goods 311 and taps its share icon, chooser builds the
 * ShareTool screen from that intent, and next checks which screen a step started. The WeChat and
 * Weibo stubs are steered by system properties that each test sets before building the screen that
 * reads them. clearClients removes those properties afterwards, so a later test starts with
 * neither client marked installed.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.wxapi.ShareToWeibo;
import com.obvalio.yiwandian.wxapi.ShareTool;
import com.obvalio.yiwandian.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sharing a goods item from its detail page: WeChat Moments, Weibo, closing the chooser. */
@RunWith(RobolectricTestRunner.class)
public class AssortShareTest {
  @BeforeClass
  public static void server() {
    // Started once for the class; every test loads goods detail data from it.
    AppTesting.startServer();
  }

  @After
  public void clearClients() {
    // Cleared after every test so an installed flag or result code set by one test does not carry
    // into the next.
    System.clearProperty("stub.wechat.installed");
    System.clearProperty("stub.wechat.result");
    System.clearProperty("stub.weibo.installed");
    System.clearProperty("stub.weibo.result");
  }

  /** Taps the share icon of a goods detail page: the chooser intent the app sends. */
  private static Intent chooserIntent() {
    GoodsDetailActivity detail = AssortGoodsDetailTest.open(AssortGoodsDetailTest.detailIntent("311"));
    detail.findViewById(R.id.iv_right).performClick();
    Intent chooser = AppTesting.nextStarted(detail);
    // The share icon must start ShareTool; the check fails here rather than later on the wrong
    // screen.
    assertEquals(ShareTool.class.getName(), chooser.getComponent().getClassName());
    return chooser;
  }

  private static ShareTool chooser(Intent intent) {
    return Robolectric.buildActivity(ShareTool.class, intent).setup().get();
  }

  /**
   * Fails at once if the activity started a different screen than expected, and returns the intent
   * for the next step.
   */
  private static Intent next(Activity activity, Class<?> expected) {
    Intent next = AppTesting.nextStarted(activity);
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return next;
  }

  @Test
  public void momentsShareGoesToWechatAndShowsItsAnswer() {
    Intent intent = chooserIntent();
    assertEquals("薰衣草洗衣液 3kg", intent.getStringExtra(ShareTool.TITLE_KEY));
    assertTrue(intent.getStringExtra(ShareTool.IMG_URL_KEY).endsWith("goods/G13.png"));

    // With no WeChat property set, the tap toasts the missing-client message and closes the
    // chooser without opening WXEntryActivity.
    ShareTool tool = chooser(intent);
    tool.findViewById(R.id.ll_share_pyq).performClick();
    assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());
    assertTrue(tool.isFinishing());

    System.setProperty("stub.wechat.installed", "true");
    // Each pair is a result code for the WeChat stub and the toast WXEntryActivity is expected to
    // show for it; a fresh chooser is built per pair because the tap finishes the previous one.
    String[][] answers = {{"0", "分享成功"}, {"-2", "取消分享"}, {"-4", "分享被服务器拒绝"}};
    for (String[] answer : answers) {
      System.setProperty("stub.wechat.result", answer[0]);
      tool = chooser(intent);
      tool.findViewById(R.id.ll_share_pyq).performClick();
      assertTrue(tool.isFinishing());
      Intent result = next(tool, WXEntryActivity.class);
      WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, result).setup().get();
      assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
      assertTrue(entry.isFinishing());
    }
  }

  @Test
  public void weiboShareNeedsTheClientAndShowsItsAnswer() {
    Intent intent = chooserIntent();
    ShareTool tool = chooser(intent);
    tool.findViewById(R.id.ll_share_xl).performClick();
    assertTrue(tool.isFinishing());
    Intent weibo = next(tool, ShareToWeibo.class);
    // Unlike WeChat, the chooser hands off to ShareToWeibo even without the client, and it is that
    // screen which reports the missing client and finishes.
    ShareToWeibo absent = Robolectric.buildActivity(ShareToWeibo.class, weibo).setup().get();
    assertEquals("未安装微博客户端，不能分享!", ShadowToast.getTextOfLatestToast());
    assertTrue(absent.isFinishing());

    System.setProperty("stub.weibo.installed", "true");
    String[][] answers = {{"0", "分享成功！"}, {"1", "分享取消！"}};
    for (String[] answer : answers) {
      System.setProperty("stub.weibo.result", answer[0]);
      // The started ShareToWeibo launches another ShareToWeibo intent; feeding it back through
      // newIntent delivers the stubbed answer to the same screen, which then toasts and finishes.
      ActivityController<ShareToWeibo> controller = Robolectric.buildActivity(ShareToWeibo.class, weibo).setup();
      Intent back = next(controller.get(), ShareToWeibo.class);
      controller.newIntent(back);
      assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
      assertTrue(controller.get().isFinishing());
    }
  }

  @Test
  public void tappingBesideTheChoicesClosesTheChooser() {
    ShareTool tool = chooser(chooserIntent());
    // Reset so the null check below sees only what the blank tap raises, not a toast left over
    // from earlier steps.
    ShadowToast.reset();
    tool.findViewById(R.id.ll_share_blank).performClick();
    assertTrue(tool.isFinishing());
    assertNull(ShadowToast.getLatestToast());
  }
}
