/*
 * Turns each GSM signal update from ASU into dBm on CellCollector's signalStrength, skipping 99,
 * which the platform uses for an unknown strength; for example, ASU 20 gives 2 * 20 - 113 = -73
 * dBm.
 */
package cn.jpush.android.cell;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/** Keeps CellCollector's signal strength (dBm) current. */
public class CellStateListener extends PhoneStateListener {
    private final CellCollector collector;

    public CellStateListener(CellCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        int asu = signalStrength.getGsmSignalStrength();
        if (asu != 99) {
            collector.signalStrength = 2 * asu - 113;
        }
    }
}
