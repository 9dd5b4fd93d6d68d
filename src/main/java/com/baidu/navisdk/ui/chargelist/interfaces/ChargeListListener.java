/*
 * Callbacks a charge list sends its listener on refresh, when a station is updated, removed or
 * selected, and when a charge entry is updated or selected, with static do-nothing bodies for
 * three of them.
 */
package com.baidu.navisdk.ui.chargelist.interfaces;

import com.baidu.navisdk.model.datastruct.ChargeWrapper;
import com.baidu.navisdk.ui.chargelist.data.beans.StationWrapper;

public interface ChargeListListener {

  void onRefresh();

  void onStationWrapperUpdated(StationWrapper stationWrapper);

  void onStationWrapperRemoved(StationWrapper stationWrapper);

  void onStationWrapperSelected(StationWrapper stationWrapper);

  void onChargeWrapperUpdated(ChargeWrapper chargeWrapper);

  void onChargeWrapperSelected(ChargeWrapper chargeWrapper);

  // Static default bodies for the listener's optional callbacks
  final class DefaultImpls {

    /**
     * Each default takes the listener as thisRef and does nothing, so an implementer can forward a
     * callback here to ignore it.
     */
    public static void onRefresh(ChargeListListener thisRef) {
    }

    public static void onChargeWrapperSelected(ChargeListListener thisRef,
                                               ChargeWrapper chargeWrapper) {
    }

    public static void onStationWrapperSelected(ChargeListListener thisRef,
                                                StationWrapper stationWrapper) {
    }
  }
}
