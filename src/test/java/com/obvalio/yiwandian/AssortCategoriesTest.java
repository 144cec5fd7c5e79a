/*
 * Tests the 分类 tab. Each test builds MainActivity, clicks the assort tab and reads AssortActivity
 * from the LocalActivityManager. Category lists fill from StubServer in the background, so the
 * tests wait on the adapters before asserting. Rows are made with adapter.getView and a null
 * convertView, which binds a fresh view to that position, and clicks go to those views. Network is
 * set back online after each test because some tests switch it off.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.assort.AssortActivity;
import com.obvalio.yiwandian.activity.assort.GoodsTabActivity;
import com.obvalio.yiwandian.activity.assort.SubAssortActivity;
import com.obvalio.yiwandian.activity.home.SearchGoodsActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 分类 tab: top-level categories, the second and third levels, search, the 我 jump and the login dot. */
@RunWith(RobolectricTestRunner.class)
public class AssortCategoriesTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @After
  public void online() {
    // Runs after every test so a test that went offline leaves the next one online.
    AppTesting.network(true);
  }


  private static MainActivity main() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.assortTab.performClick();
    // Checking the tag makes the test fail here, not later, if the click did not switch tabs.
    assertEquals("分类", main.tabHost.getCurrentTabTag());
    return main;
  }

  private static AssortActivity assort(MainActivity main) {
    AssortActivity assort = (AssortActivity) main.getLocalActivityManager().getCurrentActivity();
    return assort;
  }

  private static String rowText(ListView list, int row, int id) {
    // A null convertView makes the adapter inflate a new row, so any position can be read even if
    // it was never laid out.
    View view = list.getAdapter().getView(row, null, list);
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void categoriesOpenTheirSecondAndThirdLevelsAndTheGoodsList() {
    MainActivity main = main();
    AssortActivity assort = assort(main);
    ListView list = assort.findViewById(R.id.listview);
    // A count above 1 means the data arrived, since the blank footer alone already counts as one
    // row.
    AppTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
    assertEquals(3 + 1, list.getAdapter().getCount()); // with the blank footer
    assertEquals(View.GONE, assort.findViewById(R.id.loading_layout).getVisibility());
    assertEquals("家用电器", rowText(list, 1, R.id.assort_name));
    // The second row's subcategory line joins its children's names with a space.
    assertEquals("厨电 生活电器", rowText(list, 1, R.id.subcategory));

    list.getAdapter().getView(0, null, list).performClick();
    Intent sub = AppTesting.nextStarted(main);
    assertEquals(SubAssortActivity.class.getName(), sub.getComponent().getClassName());
    // Clicking the first row passes that category's id, "1", to the second-level screen.
    assertEquals("1", sub.getStringExtra("id"));

    SubAssortActivity subAssort = Robolectric.buildActivity(SubAssortActivity.class, sub).setup().get();
    ListView second = subAssort.findViewById(R.id.sub_listview);
    ListView third = subAssort.findViewById(R.id.child_listview);
    // The third list gets an adapter only once the first second-level entry's children have
    // loaded.
    AppTesting.waitFor(() -> third.getAdapter() != null);
    assertEquals(2, second.getAdapter().getCount());
    assertEquals("饼干糕点", rowText(third, 0, R.id.assort_name));
    View firstRow = second.getAdapter().getView(0, null, second);
    // The first second-level row is marked selected before any click.
    assertEquals(View.VISIBLE, firstRow.findViewById(R.id.selected_layout).getVisibility());
    assertEquals(View.GONE, subAssort.findViewById(R.id.loading_layout).getVisibility());

    second.getAdapter().getView(1, null, second).performClick();
    // Clicking the second entry reloads the third list with that entry's children, so the wait
    // ends when its first name changes.
    AppTesting.waitFor(() -> "茶饮".equals(rowText(third, 0, R.id.assort_name)));
    assertEquals(View.VISIBLE, second.getAdapter().getView(1, null, second).findViewById(R.id.selected_layout).getVisibility());
    // The row no longer selected hides its marker with INVISIBLE rather than GONE.
    assertEquals(View.INVISIBLE, second.getAdapter().getView(0, null, second).findViewById(R.id.selected_layout).getVisibility());

    third.getAdapter().getView(1, null, third).performClick();
    Intent goods = AppTesting.nextStarted(subAssort);
    assertEquals(GoodsTabActivity.class.getName(), goods.getComponent().getClassName());
    // A third-level row passes both its id and its name on to the goods list.
    assertEquals("122", goods.getStringExtra("id"));
    assertEquals("果汁", goods.getStringExtra("name"));
  }

  @Test
  public void searchTakesAKeywordAndMeJumpsToTheMeTab() {
    MainActivity main = main();
    AssortActivity assort = assort(main);
    EditText key = assort.findViewById(R.id.et_goods_key);
    // A key of only spaces counts as empty: a toast appears and nothing starts.
    key.setText("  ");
    assort.findViewById(R.id.iv_search_goods).performClick();
    assertEquals("请输入您想要购买的商品的关键字", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(main).getNextStartedActivity());

    key.setText("饼干");
    assort.findViewById(R.id.iv_search_goods).performClick();
    Intent search = AppTesting.nextStarted(main);
    assertEquals(SearchGoodsActivity.class.getName(), search.getComponent().getClassName());
    assertEquals("饼干", search.getStringExtra("goodkey"));
    // After a search starts, the search field is cleared.
    assertEquals("", key.getText().toString());

    // This jump switches MainActivity's tab in place rather than starting an activity, and moves
    // the checked state from the 分类 button to the 我 button.
    assort.findViewById(R.id.rl_person_center).performClick();
    assertEquals("我", main.tabHost.getCurrentTabTag());
    assertTrue(main.myTab.isChecked());
    assertFalse(main.assortTab.isChecked());
  }

  @Test
  public void loginDotShowsOnlyWhenLoggedIn() {
    PrefsHelper.putString("loginstate", "");
    // A new MainActivity is built for each check, so the dot shows the preferences as they were
    // when the tab was created.
    assertEquals(View.GONE, assort(main()).findViewById(R.id.fl_dot_login_state).getVisibility());
    PrefsHelper.putString("username", "13800000000");
    PrefsHelper.putString("password", "123456");
    PrefsHelper.putString("loginstate", "true");
    assertEquals(View.VISIBLE, assort(main()).findViewById(R.id.fl_dot_login_state).getVisibility());
  }

  @Test
  public void withoutNetworkEachLevelOffersARetry() {
    // Offline before the activity is built, so the first load shows the no-network view instead of
    // a list.
    AppTesting.network(false);
    MainActivity main = main();
    AssortActivity assort = assort(main);
    ListView list = assort.findViewById(R.id.listview);
    assertEquals(View.VISIBLE, assort.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    assort.findViewById(R.id.refresh_view_btn).performClick();
    AppTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
    assertEquals(View.GONE, assort.findViewById(R.id.network_no_view).getVisibility());

    AppTesting.network(false);
    // Built by hand with id "2" so the second-level screen can start while offline.
    Intent sub = new Intent(assort, SubAssortActivity.class).putExtra("id", "2").putExtra("name", "家用电器");
    SubAssortActivity subAssort = Robolectric.buildActivity(SubAssortActivity.class, sub).setup().get();
    assertEquals(View.VISIBLE, subAssort.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    subAssort.findViewById(R.id.refresh_view_btn).performClick();
    ListView third = subAssort.findViewById(R.id.child_listview);
    AppTesting.waitFor(() -> third.getAdapter() != null);
    // After the retry, the third list holds the first child of category 2.
    assertEquals("电饭煲", rowText(third, 0, R.id.assort_name));
  }
}
