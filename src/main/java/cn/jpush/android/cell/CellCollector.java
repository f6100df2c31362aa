/*
 * Collects the device's current cell-tower identity through TelephonyManager and turns it into
 * JSON for reporting. The constructor registers a CellStateListener and obtains the
 * TelephonyManager, but only when the permission check passes. getCellInfoArray is the main entry
 * point: it resets the per-call fields, reads the GSM or CDMA location, and fills in mcc and mnc
 * from the network operator string. It then asks getNeighbourCids for serving and neighbour
 * cid/signal pairs to build one JSON object per cell. When CDMA data was collected, it swaps that
 * list for a single object built from a CellRecord. All these methods share the collector's
 * fields, so each call overwrites what the previous one stored.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.JsonReportUtils;
import cn.jpush.android.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellCollector {
	private int lac, mcc, mnc, cid, baseStationId, systemId, networkId;

	private boolean collected, isGsmCell;

	private String operatorName, networkType, deviceInfo;

	private PhoneStateListener stateListener;

	private TelephonyManager telephonyManager;

	private ArrayList<CellRecord> cellRecords;
	private double latitude, longitude;
	private String cellInfo;
	private Context context;
	int signalStrength;

	/**
	 * Every field gets a default before the permission check, so a collector built without the
	 * permission still answers its getters. In that case telephonyManager and stateListener stay
	 * null.
	 */
	public CellCollector(Context context) {
		this.context = null;
		this.baseStationId = 0;
		this.cid = 0;
		this.signalStrength = 0;
		this.collected = false;
		this.isGsmCell = false;
		this.lac = 0;
		this.latitude = 0.0D;
		this.longitude = 0.0D;
		this.mcc = 0;
		this.mnc = 0;
		this.networkId = 0;
		this.systemId = 0;
		this.networkType = "";
		this.deviceInfo = "";
		this.operatorName = "";
		this.cellRecords = new ArrayList<CellRecord>();
		this.context = context;
		if (!JsonReportUtils.hasPermission(context, STRINGS[0])) {
			return;
		}
		try {
			this.stateListener = new CellStateListener(this);
			this.telephonyManager = ((TelephonyManager) context
					.getSystemService(STRINGS[25]));
			// The flag 18 combines PhoneStateListener.LISTEN_SIGNAL_STRENGTH (2) and
			// LISTEN_CELL_LOCATION (16).
			this.telephonyManager.listen(this.stateListener, 18);
		} catch (Exception e) {
			Logger.warn();
		}
	}

	public final int getBaseStationId() {
		return this.baseStationId;
	}

	public final JSONArray getCellInfoJson() {
		if ((this.context != null)
				&& (!JsonReportUtils.hasPermission(this.context, STRINGS[0]))) {
			return null;
		}

		CellLocation cellLocation = null;
		try {
			cellLocation = this.telephonyManager.getCellLocation();
			String mcc_mnc = this.telephonyManager.getNetworkOperator();
			int length = mcc_mnc.length();
			// Only a five-character operator string is split, for example "31026" gives mcc 310
			// and mnc 26. Any other length keeps the mcc and mnc from an earlier call, although
			// the record's mcc below is still parsed from the first three characters.
			if (length == 5) {
				this.mcc = Integer.parseInt(mcc_mnc.substring(0, 3));
				this.mnc = Integer.parseInt(mcc_mnc.substring(3, length));
			}
			// Non-CDMA phones and non-CDMA locations give null. A null location already fails the
			// instanceof test.
			if ((this.telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
					|| (!(cellLocation instanceof CdmaCellLocation))
					|| (cellLocation == null))
				return null;
			CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
			// CDMA base station coordinates come in quarter-seconds of arc, 14400 per degree, so
			// 1728000 becomes 120.0 degrees.
			this.latitude = (cdmaLocation.getBaseStationLatitude() / 14400.0D);
			this.longitude = (cdmaLocation.getBaseStationLongitude() / 14400.0D);
			this.systemId = cdmaLocation.getSystemId();
			this.baseStationId = cdmaLocation.getBaseStationId();
			this.networkId = cdmaLocation.getNetworkId();
			new StringBuilder().append(this.systemId);
			Logger.fine();
			new StringBuilder().append(this.baseStationId);
			Logger.fine();
			new StringBuilder().append(this.networkId);
			Logger.fine();
			CellRecord record = new CellRecord();
			record.setBaseStationId(this.baseStationId);
			record.setNetworkId(this.networkId);
			record.setSystemId(this.systemId);
			record.setMcc(Integer.parseInt(mcc_mnc.substring(0, 3)));
			record.setType(STRINGS[1]);
			// Each successful call appends another record, so cellRecords grows with every call.
			this.cellRecords.add(record);
			return record.toJsonArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the serving cell and up to two neighbours as JSON objects, or a single CDMA object
	 * when CDMA data was collected. It returns null when no cell location can be read, and that
	 * includes a collector whose constructor skipped the TelephonyManager, because the resulting
	 * exception is caught.
	 */
	public final JSONArray getCellInfoArray() {
		CellLocation cellLocation = null;
		try {
			cellLocation = this.telephonyManager.getCellLocation();
		} catch (Exception e) {
			Logger.i();
		}
		if (cellLocation == null) {
			Logger.d(STRINGS[12], STRINGS[13]);
			return null;
		}
		// These fields are reset on every call so that GSM and operator values from a previous
		// call never reach this call's JSON. The CDMA ids and the coordinates are not reset here.
		this.isGsmCell = false; // 默认情况下并不是GSM基站
		this.collected = false;
		this.cid = 0;
		this.lac = 0;
		this.mcc = 0;
		this.mnc = 0;
		this.networkType = "";
		this.deviceInfo = "";
		this.operatorName = "";

		// Without the permission, collection is skipped and the list is built from the reset
		// fields: cid 0 gives an empty neighbour array, so the output is one cell with cid 0 and
		// signal -60.
		if ((this.context != null)
				&& (!(JsonReportUtils.hasPermission(this.context, STRINGS[0])))) {
			Logger.d();
		} else {
			try {
				cellLocation = this.telephonyManager.getCellLocation();
			} catch (Exception e) {
				Logger.i();
				cellLocation = null;
			}
			if (cellLocation == null)
				Logger.verbose();
			else {
				this.operatorName = this.telephonyManager.getNetworkOperatorName();
				this.networkType = JsonReportUtils
						.getNetworkTypeName(this.telephonyManager.getNetworkType());
				this.deviceInfo = JsonReportUtils.getDeviceInfo(this.context);
				new StringBuilder(STRINGS[21]).append(this.networkType)
						.append(STRINGS[7]).append(this.operatorName)
						.append(STRINGS[14]).append(this.deviceInfo);
				Logger.verbose();
				// If getPhoneType throws, phoneType stays 0 and neither CDMA branch runs.
				int phoneType = 0;
				try {
					phoneType = this.telephonyManager.getPhoneType();
					if ((cellLocation instanceof GsmCellLocation)) {
						this.isGsmCell = true;
						GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
						this.cid = gsmLocation.getCid();
						this.lac = gsmLocation.getLac();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					String mcc_mnc = this.telephonyManager.getNetworkOperator();
					
					int length = mcc_mnc.length();
					// Here any operator string longer than three characters is split after the
					// third character into mcc and mnc.
					if (length > 3) {
						this.mcc = Integer.parseInt(mcc_mnc.substring(0, 3));
						this.mnc = Integer.parseInt(mcc_mnc.substring(3, length));
					}
					// The else belongs to the inner if, so the reflective path runs only when the
					// phone type is CDMA but the location object is not a CdmaCellLocation.
					if (phoneType == TelephonyManager.PHONE_TYPE_CDMA)
						if ((cellLocation instanceof CdmaCellLocation)) {
							CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
							this.latitude = (cdmaLocation
									.getBaseStationLatitude() / 14400.0D);
							this.longitude = (cdmaLocation
									.getBaseStationLongitude() / 14400.0D);
							this.systemId = cdmaLocation.getSystemId();
							this.baseStationId = cdmaLocation
									.getBaseStationId();
							this.networkId = cdmaLocation
									.getNetworkId();
							new StringBuilder(STRINGS[15])
									.append(this.systemId)
									.append(STRINGS[20])
									.append(this.baseStationId)
									.append(STRINGS[18])
									.append(this.networkId);
							Logger.fine();
							CellRecord record = new CellRecord();
							record
									.setBaseStationId(this.baseStationId);
							record.setNetworkId(this.networkId);
							record.setSystemId(this.systemId);
							if ((mcc_mnc != null) && (mcc_mnc.length() >= 3))
								record.setMcc(Integer.parseInt(mcc_mnc
										.substring(0, 3)));
							record.setType(STRINGS[1]);
							this.cellRecords.add(record);
							new StringBuilder(STRINGS[8])
									.append(record.getBaseStationId());
							Logger.trace();
							this.cellInfo = record.toString();
							this.collected = true;
						} else {
							// The getters are looked up by the names held in STRINGS. A missing
							// method or a non-Integer result throws, the catch below handles it,
							// and collected stays false. On this path the coordinates are stored
							// as returned, without dividing by 14400.
							Class locationClass = cellLocation.getClass();
							Class[] noParams = new Class[0];
							Method baseStationIdGetter = locationClass.getMethod(
									STRINGS[23], noParams);
							Method systemIdGetter = locationClass.getMethod(
									STRINGS[2], noParams);
							Method networkIdGetter = locationClass.getMethod(
									STRINGS[17], noParams);
							Object[] noArgs = new Object[0];
							this.baseStationId = ((Integer) baseStationIdGetter.invoke(
									cellLocation, noArgs)).intValue();
							this.systemId = ((Integer) systemIdGetter.invoke(
									cellLocation, noArgs)).intValue();
							this.networkId = ((Integer) networkIdGetter.invoke(
									cellLocation, noArgs)).intValue();
							Method latitudeGetter = locationClass.getMethod(
									STRINGS[9], noParams);
							Method longitudeGetter = locationClass.getMethod(
									STRINGS[4], noParams);
							this.latitude = ((Integer) latitudeGetter.invoke(
									cellLocation, noArgs)).intValue();
							this.longitude = ((Integer) longitudeGetter.invoke(
									cellLocation, noArgs)).intValue();
							this.collected = true;
						}
				} catch (Exception e) {
					Logger.i();
				}
			}
		}
		JSONArray cells = new JSONArray();
		int[] main = getNeighbourCids();
		long lac = this.lac;
		int mcc = this.mcc;
		int mnc = this.mnc;
		// Fewer than two entries means there was no cid, or a cid with no usable neighbours.
		// Either way a single pair is used: the current cid with a fixed signal value of -60.
		if (main.length < 2) {
			main = new int[2];
			main[0] = cid;
			main[1] = -60;
		}
		int length = 0;
		int signalStrength = 0;

		// The local signalStrength hides the field and serves as an even index into the pairs. The
		// bound of 4 caps the output at three cells, for example indexes 0, 2 and 4 out of an
		// eight-entry array.
		for (length = main.length; (signalStrength < length)
				&& (signalStrength <= 4); signalStrength += 2) {
			int i = main[signalStrength + 1];
			// Values from 0 to 31 are converted with 2*i - 113, so 10 becomes -93. Values above 31
			// become 0, and negative values such as -60 pass through unchanged.
			if ((i >= 0) && (i <= 31)) {
				i = 2 * i - 113;
			} else if (i > 31) {
				i = 0;
			}

			try {
				JSONObject cell = new JSONObject();
				cell.put(STRINGS[16], main[signalStrength]);
				cell.put(STRINGS[6], lac);
				cell.put(STRINGS[10], mcc);
				cell.put(STRINGS[19], mnc);
				cell.put(STRINGS[22], i);
				cell.put(STRINGS[5], 0);
				cell.put(STRINGS[3], this.networkType);
				cell.put(STRINGS[24], this.deviceInfo);
				cell.put(STRINGS[11], this.operatorName);
				cells.put(cell);
			} catch (Exception e) {
				e.getMessage();
				Logger.e();
			}
		}
		// CDMA data replaces the whole GSM-style list with one object. buildCdmaCellInfo returns
		// null on failure, which makes the JSONObject constructor throw.
		if (this.collected) {
			try {
				JSONObject cdmaCell = new JSONObject(buildCdmaCellInfo());
				return new JSONArray().put(cdmaCell);
			} catch (JSONException | NullPointerException e) {
				// keep the neighbour cell list
			}
		}
		return cells;
	}

	/**
	 * Returns a flat array of cid/signal pairs: the serving cid with the stored signalStrength
	 * field, then each valid neighbour's cid and RSSI. For cid 100, a neighbour with cid 200 and
	 * RSSI 5, and a neighbour with cid 65535, the result is [100, signalStrength, 200, 5].
	 */
	public final int[] getNeighbourCids() {
		// A zero cid, meaning no GSM cell was read, yields an empty array. Without neighbours the
		// result is the one-element {cid}, which the caller treats as having no pair.
		if (this.cid == 0)
			return new int[0];
		List neighbours = this.telephonyManager.getNeighboringCellInfo();
		if ((neighbours == null) || (neighbours.size() == 0))
			return new int[] { this.cid };
		// The array is sized for every neighbour being valid. Skipped entries leave unused slots,
		// which the copy at the end removes.
		int[] cids = new int[2 * (1 + neighbours.size())];
		int i = 0 + 1;
		int j = i + 1;
		cids[0] = this.cid;
		cids[i] = this.signalStrength;
		Iterator iterator = neighbours.iterator();
		while (iterator.hasNext()) {
			NeighboringCellInfo neighbour = (NeighboringCellInfo) iterator
					.next();
			int k = neighbour.getCid();
			// A cid of zero or less, or 65535, marks an unknown neighbour, so that neighbour is
			// left out.
			if ((k <= 0) || (k == 65535))
				continue;
			int m = j + 1;
			cids[j] = k;
			j = m + 1;
			cids[m] = neighbour.getRssi();
		}
		int[] trimmed = new int[j];
		System.arraycopy(cids, 0, trimmed, 0, j);
		return trimmed;
	}

	public final boolean isCollected() {
		return this.collected;
	}

	public final boolean isGsmCell() {
		return this.isGsmCell;
	}

	/**
	 * Takes the same steps as getCellInfoJson but returns the record's string form and caches it
	 * in cellInfo. It returns null without the permission, for non-CDMA phones, or when anything
	 * throws, for example a short operator string.
	 */
	private String buildCdmaCellInfo() {
		if ((this.context != null)
				&& (!JsonReportUtils.hasPermission(this.context, STRINGS[0]))) {
			return null;
		}

		CellLocation cellLocation = null;
		try {
			cellLocation = this.telephonyManager.getCellLocation();
			String mcc_mnc = this.telephonyManager.getNetworkOperator();
			int length = mcc_mnc.length();
			if (length == 5) {
				this.mcc = Integer.parseInt(mcc_mnc.substring(0, 3));
				this.mnc = Integer.parseInt(mcc_mnc.substring(3, length));
			}
			if ((this.telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
					|| (!(cellLocation instanceof CdmaCellLocation))
					|| (cellLocation == null))
				return null;
			CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
			this.latitude = (cdmaLocation.getBaseStationLatitude() / 14400.0D);
			this.longitude = (cdmaLocation.getBaseStationLongitude() / 14400.0D);
			this.systemId = cdmaLocation.getSystemId();
			this.baseStationId = cdmaLocation.getBaseStationId();
			this.networkId = cdmaLocation.getNetworkId();
			new StringBuilder().append(this.systemId);
			Logger.fine();
			new StringBuilder().append(this.baseStationId);
			Logger.fine();
			new StringBuilder().append(this.networkId);
			Logger.fine();
			CellRecord record = new CellRecord();
			record.setBaseStationId(this.baseStationId);
			record.setNetworkId(this.networkId);
			record.setSystemId(this.systemId);
			record.setMcc(Integer.parseInt(mcc_mnc.substring(0, 3)));
			record.setType(STRINGS[1]);
			this.cellRecords.add(record);
			new StringBuilder().append(record.getBaseStationId());
			Logger.trace();
			this.cellInfo = record.toString();
			return this.cellInfo;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Every path returns the same constant f. For a GSM cell, the neighbour lookup still queries
	 * the TelephonyManager first, and its result is discarded.
	 */
	public final float getCellAccuracy() {
		float f = 1.0653532E09F;
		if (this.collected)
			return f;
		if (this.isGsmCell) {
			getNeighbourCids();
		}
		return f;
	}

	private static final String[] STRINGS;
	static {
		// Builds the 26 entries of STRINGS in order. Each pass XORs the characters of buffer with
		// five values that repeat by position modulo 5, interns the result, and stores it at the
		// next index. j starts at -1, so the default case fills index 0, and case 24 fills index
		// 25 and leaves the loop.
		final String strings[] = new String[26];
		String buffer = "";
		decode: for (int j = -1;;) {
			final char[] key = buffer.toCharArray();
			int l = 0;
			do {
				int i;
				switch (l % 5) {
				case 0:
					i = 17;
					break;
				case 1:
					i = 94;
					break;
				case 2:
					i = 52;
					break;
				case 3:
					i = 9;
					break;
				default:
					i = 99;
					break;
				}
				key[l] = (char) (key[l] ^ i);
				l++;
			} while (l < key.length);
			final String intern = new String(key).intern();
			switch (j) {
			case 0:
				strings[1] = intern;
				buffer = "";
				j = 1;
				break;
			case 1:
				strings[2] = intern;
				buffer = "";
				j = 2;
				break;
			case 2:
				strings[3] = intern;
				buffer = "";
				j = 3;
				break;
			case 3:
				strings[4] = intern;
				buffer = "";
				j = 4;
				break;
			case 4:
				strings[5] = intern;
				buffer = "";
				j = 5;
				break;
			case 5:
				strings[6] = intern;
				buffer = "";
				j = 6;
				break;
			case 6:
				strings[7] = intern;
				buffer = "";
				j = 7;
				break;
			case 7:
				strings[8] = intern;
				buffer = "";
				j = 8;
				break;
			case 8:
				strings[9] = intern;
				buffer = "";
				j = 9;
				break;
			case 9:
				strings[10] = intern;
				buffer = "";
				j = 10;
				break;
			case 10:
				strings[11] = intern;
				buffer = "";
				j = 11;
				break;
			case 11:
				strings[12] = intern;
				buffer = "";
				j = 12;
				break;
			case 12:
				strings[13] = intern;
				buffer = "";
				j = 13;
				break;
			case 13:
				strings[14] = intern;
				buffer = "";
				j = 14;
				break;
			case 14:
				strings[15] = intern;
				buffer = "";
				j = 15;
				break;
			case 15:
				strings[16] = intern;
				buffer = "";
				j = 16;
				break;
			case 16:
				strings[17] = intern;
				buffer = "";
				j = 17;
				break;
			case 17:
				strings[18] = intern;
				buffer = "";
				j = 18;
				break;
			case 18:
				strings[19] = intern;
				buffer = "";
				j = 19;
				break;
			case 19:
				strings[20] = intern;
				buffer = "";
				j = 20;
				break;
			case 20:
				strings[21] = intern;
				buffer = "";
				j = 21;
				break;
			case 21:
				strings[22] = intern;
				buffer = "";
				j = 22;
				break;
			case 22:
				strings[23] = intern;
				buffer = "";
				j = 23;
				break;
			case 23:
				strings[24] = intern;
				buffer = "";
				j = 24;
				break;
			case 24:
				strings[25] = intern;
				break decode;
			default:
				strings[0] = intern;
				buffer = "";
				j = 0;
				break;
			}
		}
		STRINGS = strings;
	}
}
