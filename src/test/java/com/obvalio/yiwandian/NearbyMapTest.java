/*
 * Robolectric tests of the shop map screen, each opening ChainShopsMapActivity from an intent
 * built the way a caller would. open keeps the activity, its MapView and the BaiduMap in fields,
 * and window and shopMarker then read those fields. A shop marker is found through the ShopMapData
 * stored under "shop" in its extra info. The open info window is read back as the space-joined
 * texts of every TextView inside the map view's children. Tests click markers, windows and buttons
 * and check the started intents, map status, toasts and overlay counts.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopMapData;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.maplocation.ChainShopsMapActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop map: a city's shops, my location, zoom, and one shop sent from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {
  /**
   * Set by open and read by the helpers, so each test must open the map before using them.
   */
  private ChainShopsMapActivity activity;
  private MapView mapView;
  private BaiduMap map;

  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /** Opens the map as the hot city list does, with extra cityData. */
  private void openCity(String id, String name) {
    // The cityData extra is a KeyValue of city id and name.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChainShopsMapActivity.class);
    intent.putExtra("cityData", new KeyValue(id, name));
    open(intent);
  }

  private void open(Intent intent) {
    activity = Robolectric.buildActivity(ChainShopsMapActivity.class, intent).setup().get();
    mapView = activity.findViewById(R.id.bmapView);
    map = mapView.getMap();
  }

  /** The texts of the open info window, as drawn on the map view. */
  private String window() {
    // Every child of the map view is walked, so an info window added there contributes its texts;
    // with no window open the result is "".
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < mapView.getChildCount(); i++) {
      texts(mapView.getChildAt(i), text);
    }
    return text.toString();
  }

  /**
   * Depth-first: each TextView adds its text and one trailing space, other ViewGroups recurse, and
   * any other view adds nothing.
   */
  private static void texts(View view, StringBuilder out) {
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append(' ');
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /**
   * Every overlay is cast to Marker. Markers without extra info, such as the location marker, are
   * skipped, and the first marker whose shop name matches is returned, or null if none does.
   */
  private Marker shopMarker(String name) {
    for (Overlay overlay : map.getOverlays()) {
      Marker marker = (Marker) overlay;
      if (marker.getExtraInfo() != null
          && name.equals(((ShopMapData) marker.getExtraInfo().getSerializable("shop")).getShopName())) {
        return marker;
      }
    }
    return null;
  }


  /**
   * Checks that shop markers load, that a marker click shows that shop alone, that the window
   * opens its detail page and that a map tap closes it.
   */
  @Test
  public void aCityShowsAMarkerPerShopWhosePopupOpensTheShop() {
    openCity("C330100", "杭州市");
    AppTesting.waitFor(() -> shopMarker("壹万店西湖店") != null && shopMarker("壹万店滨江店") != null);
    // One shop's window is already open before any click.
    assertTrue(window().contains("壹万店滨江店"));

    assertTrue(map.performMarkerClick(shopMarker("壹万店西湖店")));
    assertEquals("壹万店西湖店 ", window());
    // The map view's last child is taken as the info window; tapping it starts the detail page
    // with shopId S1 while the map stays open.
    mapView.getChildAt(mapView.getChildCount() - 1).performClick();
    Intent detail = AppTesting.nextStarted(activity);
    assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("S1", detail.getStringExtra("shopId"));
    assertFalse(activity.isFinishing());

    mapView.performClick();
    assertNull(map.getInfoWindow());
    assertEquals("", window());
  }

  /**
   * Checks the relocate button's marker and window, the toast from that window, and that a later
   * location fix moves the same marker.
   */
  @Test
  public void myLocationHasAMarkerAndWindowAndReLocateBringsThemBack() {
    openCity("C330100", "杭州市");
    AppTesting.waitFor(() -> shopMarker("壹万店滨江店") != null);
    AppTesting.settle(800);
    activity.findViewById(R.id.iv_location_current).performClick();
    AppTesting.waitFor(() -> window().startsWith("我的位置"));
    assertEquals("我的位置 浙江省杭州市西湖区 ", window());
    // Three overlays means the two shop markers plus the location marker.
    assertEquals(3, map.getOverlays().size());
    assertEquals(30.274085, map.getMapStatus().target.latitude, 1e-6);

    // Tapping the location window shows the address in a toast and closes the window.
    mapView.getChildAt(mapView.getChildCount() - 1).performClick();
    assertEquals("你当前的位置：浙江省杭州市西湖区", ShadowToast.getTextOfLatestToast());
    assertNull(map.getInfoWindow());

    // The location marker is the overlay with no extra info; the loop keeps the last such overlay
    // it finds.
    Marker mine = null;
    for (Overlay overlay : map.getOverlays()) {
      mine = ((Marker) overlay).getExtraInfo() == null ? (Marker) overlay : mine;
    }
    map.performMarkerClick(mine);
    assertTrue(window().startsWith("我的位置"));

    // A new fix passed straight to the listener moves the existing marker rather than adding a new
    // one, so the count stays 3 and the marker's position becomes 30.3, 120.2.
    activity.locationListener.onReceiveLocation(new BDLocation(30.3, 120.2, "杭州市", "浙江省杭州市拱墅区"));
    assertEquals(3, map.getOverlays().size());
    assertEquals(30.3, mine.getPosition().latitude, 1e-6);
    assertEquals(120.2, mine.getPosition().longitude, 1e-6);
  }

  /**
   * Starting from zoom 12, each loop clicks until its button disables. Each loop stops only when
   * its button turns off, and each limit must enable the opposite button.
   */
  @Test
  public void zoomButtonsStopAtTheMapsLimits() {
    openCity("C330100", "杭州市");
    View zoomIn = activity.findViewById(R.id.btn_zoom_in);
    View zoomOut = activity.findViewById(R.id.btn_zoom_out);
    assertEquals(12.0f, map.getMapStatus().zoom, 0f);
    while (zoomIn.isEnabled()) {
      zoomIn.performClick();
    }
    assertEquals(map.getMaxZoomLevel(), map.getMapStatus().zoom, 0f);
    assertTrue(zoomOut.isEnabled());
    while (zoomOut.isEnabled()) {
      zoomOut.performClick();
    }
    assertEquals(map.getMinZoomLevel(), map.getMapStatus().zoom, 0f);
    assertTrue(zoomIn.isEnabled());
  }

  /**
   * Shanghai has no shops, so a toast appears and the map still centres on the city. An offline
   * open shows the no-network view until the refresh reloads the markers.
   */
  @Test
  public void aCityWithoutShopsOrWithoutNetworkSaysSo() {
    openCity("C310100", "上海市");
    AppTesting.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("查询数据为空，请稍后继续", ShadowToast.getTextOfLatestToast());
    assertEquals(31.230, map.getMapStatus().target.latitude, 1e-6);

    AppTesting.network(false);
    openCity("C330100", "杭州市");
    assertEquals(View.VISIBLE, activity.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    activity.findViewById(R.id.refresh_view_btn).performClick();
    AppTesting.waitFor(() -> shopMarker("壹万店西湖店") != null);
    assertEquals(View.GONE, activity.findViewById(R.id.network_no_view).getVisibility());
  }

  /**
   * Follows the shop page's location row into the map. A single shop gets one marker with its
   * window open, and the map centres on that shop's position. Tapping the window starts the detail
   * page again, and unlike the city map, this map then finishes.
   */
  @Test
  public void oneShopFromItsDetailPageIsShownAlone() {
    Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
    detailIntent.putExtra("shopId", "S3");
    ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, detailIntent).setup().get();
    TextView name = detail.findViewById(R.id.prlv_shop_goods).findViewById(R.id.ftv_shop_name);
    AppTesting.waitFor(() -> "壹万店海淀店".equals(name.getText().toString()));
    detail.findViewById(R.id.prlv_shop_goods).findViewById(R.id.ll_shop_location).performClick();
    Intent intent = AppTesting.nextStarted(detail);

    open(intent);
    assertEquals(1, map.getOverlays().size());
    assertEquals("壹万店海淀店 ", window());
    assertEquals(39.983, map.getMapStatus().target.latitude, 1e-6);
    assertEquals(116.316, map.getMapStatus().target.longitude, 1e-6);

    mapView.getChildAt(mapView.getChildCount() - 1).performClick();
    assertEquals("S3", AppTesting.nextStarted(activity).getStringExtra("shopId"));
    assertTrue(activity.isFinishing());
  }
}
