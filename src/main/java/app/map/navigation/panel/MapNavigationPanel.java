/*
 * A vertical LinearLayout that inflates the route panel and holds the start, end and own-position
 * coordinates plus the start and end labels. The drive, walk and bus buttons call plan with type
 * 1, 2 or 3. plan remembers the type, asks RoutePlanSearch for a route between the stored points,
 * and writes the route's distance into the distance text. The swap and reset buttons each build a
 * fresh action object per click. The swap action exchanges start and end, hides the mode row, sets
 * compact and re-plans with the remembered type, and resetRoute undoes the display part.
 * Coordinates default to 0.0 until callers set them.
 */
package app.map.navigation.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RouteLine;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.hbzs.navigation.panoramic.R;

/**
 * 路线规划面板：起点、终点、出行方式（1驾车 2步行 3公交），交换起终点与重置
 */
public class MapNavigationPanel extends LinearLayout {
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private String startText = "";
    private String endText = "";
    private double myLat;
    private double myLng;
    /**
     * 0 until the first plan call, after which it holds 1, 2 or 3. The swap action re-plans only
     * for those values.
     */
    private int routeType;
    /**
     * The swap action sets this to true, and resetRoute sets it back to false.
     */
    private boolean compact;

    public MapNavigationPanel(Context context) {
        this(context, null);
    }

    public MapNavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflation must come before the findViewById calls below, or they find no views.
        inflate(context, R.layout.view_map_navigation_panel, this);
        // Each click creates a new action around this panel, so no action keeps state between
        // clicks.
        findViewById(R.id.iv_map_navigation_swap).setOnClickListener(v -> new MapNavigationPanelSwapAction(this).invoke());
        findViewById(R.id.iv_map_navigation_reset).setOnClickListener(v -> new MapNavigationPanelResetAction(this).invoke());
        findViewById(R.id.tv_map_drive).setOnClickListener(v -> planDriving());
        findViewById(R.id.tv_map_walk).setOnClickListener(v -> planWalking());
        findViewById(R.id.tv_map_bus).setOnClickListener(v -> planBus());
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public String getStartText() {
        return startText;
    }

    public void setStartText(String startText) {
        this.startText = startText;
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public double getMyLat() {
        return myLat;
    }

    public double getMyLng() {
        return myLng;
    }

    /**
     * 我的位置
     */
    public void setMyLocation(double lat, double lng) {
        this.myLat = lat;
        this.myLng = lng;
    }

    public int getRouteType() {
        return routeType;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void planDriving() {
        plan(1);
    }

    public void planWalking() {
        plan(2);
    }

    public void planBus() {
        plan(3);
    }

    private void plan(int type) {
        routeType = type;
        // Start and end are read at call time, so a swap that updates them first plans the
        // reversed route.
        RouteLine route = RoutePlanSearch.INSTANCE.plan(type, new LatLng(startLat, startLng), new LatLng(endLat, endLng));
        // Below 1000 the distance is truncated to whole metres, so 850.7 shows "850米". From 1000
        // it shows one decimal in km, so 12345 shows "12.3公里".
        double distance = route.getDistance();
        ((TextView) findViewById(R.id.tv_map_navigation_distance)).setText(
                distance < 1000 ? (int) distance + "米" : String.format("%.1f公里", distance / 1000));
    }

    /**
     * 清除路线，恢复出行方式栏并退出紧凑模式
     */
    public void resetRoute() {
        ((TextView) findViewById(R.id.tv_map_navigation_distance)).setText("");
        // Only the display is cleared. Coordinates, labels and routeType stay, so a later mode tap
        // plans the same points again.
        findViewById(R.id.ll_map_3tab).setVisibility(View.VISIBLE);
        setCompact(false);
    }
}
