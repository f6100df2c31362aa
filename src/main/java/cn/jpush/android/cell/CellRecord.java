/*
 * Holds one CDMA cell's identifiers and renders them through the FORMAT pattern. toJsonArray
 * parses that formatted text as a JSON object and wraps it in a one-element array. The collector
 * fills a record through the setters and then calls toString or toJsonArray.
 */
package cn.jpush.android.cell;

import cn.jpush.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellRecord {
	private static final String FORMAT;
	
	private int baseStationId;

	private double latitude, longitude;

	private int mcc;

	private int networkId;

	private int systemId;

	private String type;

	public final int getBaseStationId() {
		return baseStationId;
	}

	public final void setBaseStationId(int baseStationId) {
		this.baseStationId = baseStationId;
	}

	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns null instead of throwing when the formatted text is not valid JSON. That includes
	 * the empty string that toString returns after a formatting failure.
	 */
	public final JSONArray toJsonArray() {
		JSONArray array = new JSONArray();
		try {
			array.put(new JSONObject(toString()));
		} catch (JSONException e) {
			CellRecord.class.getSimpleName();
			e.getMessage();
			Logger.e();
			return null;
		}
		return array;
	}

	public final void setMcc(int mcc) {
		this.mcc = mcc;
	}

	public final void setSystemId(int systemId) {
		this.systemId = systemId;
	}

	public final void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	/**
	 * The arguments go in a fixed order that the FORMAT pattern relies on. latitude and longitude
	 * have no setters, so they always format as 0.0.
	 */
	@Override
	public String toString() {
		try {
			return String.format(FORMAT, baseStationId, mcc, networkId,
					systemId, type, latitude, longitude);
		} catch (final Exception e) {
			return "";
		}
	}

	static {
		// FORMAT is produced by XORing each character with five values that repeat by position
		// modulo 5, then interning the result.
		final char buffer[] = "".toCharArray();
		int rotate = 5;
		int j = 0;

		do {
			int i;
			switch (j % rotate) {
			case 0:
				i = 50;
				break;
			case 1:
				i = 114;
				break;
			case 2:
				i = 106;
				break;
			case 3:
				i = 52;
				break;
			default:
				i = 24;
				break;
			}
			buffer[j] = (char) (buffer[j] ^ i);
			j++;
		} while (j < buffer.length);
		FORMAT = new String(buffer).intern();
	}
}
