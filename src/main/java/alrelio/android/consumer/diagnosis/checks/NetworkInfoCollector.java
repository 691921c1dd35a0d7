/*
 * Collects telephony data for SIM slots 1 and 2 each time start is called. When READ_PHONE_STATE
 * is granted and airplane mode is off, it fills per-slot fields from SubscriptionManager from API
 * 22, or from TelephonyManager on older builds, and then reads IMEIs and the SIM serial through
 * DeviceIdentifiers. The fields are copied into the event, and the errors gathered by the helpers
 * are joined into its error text. The status is chosen by reportSimStatus, or for legacy devices
 * by reportNetworkStatus, which may defer to reportSimResult and its checks of dialing support and
 * IMEI-to-slot pairing. Every status goes through setStatusAndNotify, while reportSimResult may
 * instead call onSimMissing without setting one.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.NetworkSignalStrengthInfo;
import alrelio.android.consumer.diagnosis.models.events.NetworkEvent;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Gathers per-slot SIM and identifier data into a NetworkEvent and sets the feature status. The
 * fields are rebuilt on every start.
 */
public class NetworkInfoCollector implements DiagnosisContracts.ToggleListener {

  private final DiagnosisContracts.DiagnosisView listener;
  private final DiagnosisFeature feature;
  private final Context context;

  /**
   * Fetched again by resetFields on every start; every helper that reads it relies on that having
   * run.
   */
  private TelephonyManager telephonyManager;

  /**
   * Set by start and read by setStatusAndNotify when the status is stored.
   */
  private NetworkEvent event;

  //Sim 1
  private String sim1State;
  private String sim1OperatorName;
  private String sim1PhoneNumber;
  private String imei1;
  private String sim1CountryCode;
  private String sim1SerialNumber;
  private String sim1NetworkType;
  private String sim1PhoneType;
  private int sim1SignalStrength;
  private boolean sim1Active;

  //Sim2
  private String sim2State;
  private String sim2OperatorName;
  private String sim2PhoneNumber;
  private String imei2;
  private String sim2CountryCode;
  private String sim2SerialNumber;
  private int sim2SignalStrength;
  private String sim2NetworkType;
  private String sim2PhoneType;
  private boolean sim2Active;

  /**
   * Messages gathered during one start by start and getSignalStrength; cleared by resetFields.
   */
  private final ArrayList<String> errors = new ArrayList<>();

  public NetworkInfoCollector(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature, Context context) {
    this.context = context;
    this.listener = listener;
    this.feature = feature;

  }

  @Override
  @SuppressLint({"HardwareIds"})
  public void start(boolean isLegacyDevice) {

    // Assumes any event already on the feature is a NetworkEvent; another type throws
    // ClassCastException.
    event = feature.getEvent() != null? (NetworkEvent) feature.getEvent() : new NetworkEvent();

    // Must come before collectSimInfo and the identifier reads, since it fetches telephonyManager.
    // It also clears errors and the signal strengths left from a previous toggle.
    resetFields();

    // Without READ_PHONE_STATE only the permission error is recorded, and every slot field keeps
    // its reset value of "", false or 0.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED) {

      boolean airPlaneMode = AppUtils.isAirplaneModeOn(context);

      // In airplane mode both slots stay inactive with empty state, but the identifiers below are
      // still read.
      if (!airPlaneMode) {
        collectSimInfo();
      } else {
        errors.add(context.getString(R.string.device_seems_to_be_on_airplane_mode));
      }

      try {
        // These overwrite any IMEI read by collectLegacySimInfo. A SecurityException stops the
        // rest of the block; for example, if resolveAlternateImei throws, imei2 and
        // sim1SerialNumber keep their earlier values.
        imei1 = DeviceIdentifiers.resolveImei(context);
        imei2 = DeviceIdentifiers.resolveAlternateImei(context);
        sim1SerialNumber = telephonyManager.getSimSerialNumber();
      } catch (SecurityException e) {
        Logger.e(e, e.getMessage());
      }

    } else {
      Logger.t("NETDEBUG").d("no permission network");
      // The message is the permission name followed by the localized text.
      errors.add(Manifest.permission.READ_PHONE_STATE + context.getString(R.string.permission_not_granted));
    }

    // Both slots are copied whichever branch ran, so unfilled slots go out as "", false or 0.
    event.set_11Sim(sim1Active);
    event.set_22Sim(sim2Active);

    event.set_1signalStrength(sim1SignalStrength);
    event.set_2signalStrength(sim2SignalStrength);

    event.set_1stateOfService(sim1State);
    event.set_2stateOfService(sim2State);

    event.set_1networkType(sim1NetworkType);
    event.set_2networkType(sim2NetworkType);

    event.set_1phoneNumber(sim1PhoneNumber);
    event.set_2phoneNumber(sim2PhoneNumber);

    event.set_1operatorName(sim1OperatorName);
    event.set_2operatorName(sim2OperatorName);

    event.set_1simCountryCode(sim1CountryCode);
    event.set_2simCountryCode(sim2CountryCode);

    event.set_1simSerialNumber(sim1SerialNumber);
    event.set_2simSerialNumber(sim2SerialNumber);

    event.set_1iMEI(imei1);
    event.set_2iMEI(imei2);

    event.set_1phoneType(sim1PhoneType);
    event.set_2phoneType(sim2PhoneType);

    // The event may be the one of a previous toggle, so an error-free run clears its error.
    event.setError(errors.size() > 0 ? TextUtils.join(",", errors) : null);

    // Built only to be logged as JSON. The strength appears twice, so -85 gives "-85 dBm" and
    // "-85".
    NetworkSignalStrengthInfo networkSignalStrengthInfo1 = new NetworkSignalStrengthInfo(sim1State, String.valueOf(sim1SignalStrength) + " dBm",
        Integer.toString(sim1SignalStrength), imei1, sim1PhoneNumber, sim1OperatorName, sim1CountryCode, sim1SerialNumber, sim1NetworkType, sim1PhoneType);

    NetworkSignalStrengthInfo networkSignalStrengthInfo2 = new NetworkSignalStrengthInfo(sim2State, String.valueOf(sim2SignalStrength) + " dBm",
        Integer.toString(sim2SignalStrength), imei2, sim2PhoneNumber, sim2OperatorName, sim2CountryCode, sim2SerialNumber, sim2NetworkType, sim2PhoneType);
    Logger.d(new Gson().toJson(networkSignalStrengthInfo1));
    Logger.d(new Gson().toJson(networkSignalStrengthInfo2));
    Logger.d("Is Sim 1 " + sim1Active);
    Logger.d("Is Sim 2 " + sim2Active);

    // Legacy devices may be judged by IMEIs and dialing support, and the others only by whether a
    // SIM is active.
    if (isLegacyDevice) {
      reportNetworkStatus();
    } else {
      reportSimStatus();
    }
  }

  /**
   * Status is 3 in airplane mode, -1 when neither slot has an active SIM, and 1 otherwise.
   * Airplane mode is read again here, so it can differ from the read in start.
   */
  private void reportSimStatus() {
    if (AppUtils.isAirplaneModeOn(context)) {
      setStatusAndNotify(3);
    } else {
      if (!sim1Active && !sim2Active) {
        setStatusAndNotify(-1);
      } else {
        setStatusAndNotify(1);
      }
    }
  }

  /**
   * Uses the same airplane rule as reportSimStatus. Tablets use the active-SIM rule only when
   * ManufacturerChecks.checkSimOnTablets is set; otherwise they go to reportSimResult like phones.
   */
  private void reportNetworkStatus() {
    if (AppUtils.isAirplaneModeOn(context)) {
      setStatusAndNotify(3);
    } else {
      if (AppUtils.isTablet(context)) {
        if (ManufacturerChecks.checkSimOnTablets) {
          if (!sim1Active && !sim2Active) {
            setStatusAndNotify(-1);
          } else {
            setStatusAndNotify(1);
          }
        } else {
          reportSimResult();
        }
      } else {
        reportSimResult();
      }
    }
  }

  private boolean canPlaceCall() {
    // The empty tel: URI only tests whether some activity handles ACTION_DIAL.
    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
    if (!canResolveIntent(context, dialIntent)) {
      Logger.d("Device can not call");
      return false;
    } else {
      Logger.d("Device can call");
      return true;
    }
  }

  private boolean canResolveIntent(Context context, Intent intent) {
    PackageManager packageManager = context.getPackageManager();
    // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which an implicit
    // startActivity requires.
    List resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

    if (resolveInfo.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Strings are reset to "" rather than null, so the event fields and the TextUtils.isEmpty checks
   * in reportSimResult always see a value.
   */
  private void resetFields() {
    sim1State = "";
    imei1 = "";
    sim1PhoneNumber = "";
    sim1OperatorName = "";
    sim1CountryCode = "";
    sim1SerialNumber = "";
    sim1NetworkType = "";
    sim1PhoneType = "";
    sim1Active = false;

    sim2State = "";
    imei2 = "";
    sim2PhoneNumber = "";
    sim2OperatorName = "";
    sim2CountryCode = "";
    sim2SerialNumber = "";
    sim2NetworkType = "";
    sim2PhoneType = "";
    sim2Active = false;
    sim1SignalStrength = 0;
    sim2SignalStrength = 0;
    errors.clear();

    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  @SuppressLint("MissingPermission")
  private void collectSimInfo() {
    // The subscription path needs API 22 (LOLLIPOP_MR1); older builds read only slot 1 through
    // TelephonyManager.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      sim1Active = false;
      sim2Active = false;

      SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
      if (subscriptionManager != null) {
        // Null when no subscription is active, which leaves both slots inactive with the no-SIM
        // messages set below.
        List<SubscriptionInfo> subInfo = subscriptionManager.getActiveSubscriptionInfoList();
        if (subInfo != null) {
          for (int i = 0; i < subInfo.size(); i++) {
            Logger.d(subInfo);
            SubscriptionInfo subscriptionInfo = subInfo.get(i);
            // Only slot indexes 0 and 1 are handled; any other index is ignored.
            int slotIndex = subscriptionInfo.getSimSlotIndex();

            // SIM1
            if (slotIndex == 0) {
              sim1Active = true;
              sim1State = context.getString(R.string.sim_active);
              // Passing the subscription's MNC and MCC with an empty operator makes
              // getSignalStrength match cells by numeric codes.
              sim1SignalStrength = getSignalStrength(subscriptionInfo.getMnc(), subscriptionInfo.getMcc(), "");
              sim1CountryCode = subscriptionInfo.getCountryIso();
              if (subscriptionInfo.getCarrierName() != null) {
                sim1OperatorName = subscriptionInfo.getCarrierName().toString();

                // A carrier name that contains the emergency text changes only the displayed
                // state; sim1Active stays true, so the status still counts the slot.
                boolean isEmergencyOnlyMode = !isNotEmergencyCarrier(subscriptionInfo.getCarrierName().toString());

                if (isEmergencyOnlyMode) {
                  sim1State = context.getString(R.string.sim_not_active);
                }
              }
              // Only slot 1 gets network and phone types, and both come from the default
              // TelephonyManager rather than from this subscription.
              sim1NetworkType = getNetworkTypeName(telephonyManager.getNetworkType());
              sim1PhoneType = getPhoneTypeName(telephonyManager.getPhoneType());

            } else if (slotIndex == 1) {
              sim2Active = true;
              sim2State = context.getString(R.string.sim_active);
              sim2SignalStrength = getSignalStrength(subscriptionInfo.getMnc(), subscriptionInfo.getMcc(), "");
              sim2CountryCode = subscriptionInfo.getCountryIso();

              if (subscriptionInfo.getCarrierName() != null) {
                sim2OperatorName = subscriptionInfo.getCarrierName().toString();

                boolean isEmergencyOnlyMode = !isNotEmergencyCarrier(subscriptionInfo.getCarrierName().toString());

                if (isEmergencyOnlyMode) {
                  sim2State = context.getString(R.string.sim_not_active);
                }
              }
            }
          }
        }
      }

      if (!sim1Active) {
        sim1State = context.getString(R.string.no_sim_detected_in_primary_slot);
      }

      if (!sim2Active) {
        sim2State = context.getString(R.string.no_sim_detected_in_secondary_slot);
      }
    } else {
      collectLegacySimInfo();
    }
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void collectLegacySimInfo() {

    // SIM 1
    sim1Active = false;
    // Only SIM_STATE_READY counts as active; the device ID is read in both branches.
    if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
      sim1Active = true;
      sim1State = context.getString(R.string.sim_active);
      // Passing 0, 0 and the operator string makes the match use the joined MCC+MNC text.
      sim1SignalStrength = getSignalStrength(0, 0, telephonyManager.getSimOperator());
      imei1 = telephonyManager.getDeviceId();
      sim1PhoneNumber = telephonyManager.getLine1Number();
      sim1CountryCode = telephonyManager.getSimCountryIso();
      sim1OperatorName = telephonyManager.getSimOperatorName();
      sim1SerialNumber = telephonyManager.getSimSerialNumber();
      sim1NetworkType = getNetworkTypeName(telephonyManager.getNetworkType());
      sim1PhoneType = getPhoneTypeName(telephonyManager.getPhoneType());
    } else {
      //get imei
      imei1 = telephonyManager.getDeviceId();
    }
  }

  // Returns the dBm of the registered cell matching the operator, else of the last registered cell
  private int getSignalStrength(int mnc, int mcc, String simOperator) {
    // Holds the dBm of the last registered WCDMA, GSM or LTE cell seen. It stays 0 when there is
    // no such cell, no permission, or a null list; other cell types are skipped.
    int level = 0;
    try {
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
        // CellInfoWcdma exists only from API 18.
        if (Build.VERSION.SDK_INT >= 18) {
          List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
          if (cellInfos != null) {
            for (int i = 0; i < cellInfos.size(); i++) {
              if (cellInfos.get(i).isRegistered()) {
                if (cellInfos.get(i) instanceof CellInfoWcdma) {
                  CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfos.get(i);
                  CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                  level = cellSignalStrengthWcdma.getDbm();
                  if (!simOperator.isEmpty()) {
                    // Below API 28 (P) the integer getters are used, and from P the string forms,
                    // e.g. "310" + "260" gives "310260".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                      // Joins MCC then MNC, e.g. MCC 404 and MNC 10 give "40410", compared
                      // ignoring case with simOperator.
                      if ((cellInfoWcdma.getCellIdentity().getMcc() + "" + cellInfoWcdma.getCellIdentity().getMnc()).equalsIgnoreCase(simOperator))
                        return level;
                    } else {
                      if ((cellInfoWcdma.getCellIdentity().getMccString() + cellInfoWcdma.getCellIdentity().getMncString()).equalsIgnoreCase(simOperator))
                        return level;
                    }
                  } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    if (cellInfoWcdma.getCellIdentity().getMnc() == mnc && cellInfoWcdma.getCellIdentity().getMcc() == mcc) {
                      return level;
                    }
                  } else {
                    // The MNC string is parsed, so "01" equals 1, and the MCC is compared as text
                    // with String.valueOf(mcc). A null or non-numeric MNC string throws, which the
                    // generic catch turns into an error and a result of 0.
                    if (Integer.parseInt(cellInfoWcdma.getCellIdentity().getMncString()) == mnc && cellInfoWcdma.getCellIdentity().getMccString().equalsIgnoreCase(String.valueOf(mcc))) {
                      return level;
                    }
                  }
                } else if (cellInfos.get(i) instanceof CellInfoGsm) {
                  CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfos.get(i);
                  CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                  level = cellSignalStrengthGsm.getDbm();

                  if (!simOperator.isEmpty()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                      if ((cellInfoGsm.getCellIdentity().getMcc() + "" + cellInfoGsm.getCellIdentity().getMnc()).equalsIgnoreCase(simOperator))
                        return level;
                    } else {
                      if ((cellInfoGsm.getCellIdentity().getMccString() + cellInfoGsm.getCellIdentity().getMncString()).equalsIgnoreCase(simOperator))
                        return level;
                    }
                  } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    if (cellInfoGsm.getCellIdentity().getMnc() == mnc && cellInfoGsm.getCellIdentity().getMcc() == mcc) {
                      return level;
                    }
                  } else {
                    if (Integer.parseInt(cellInfoGsm.getCellIdentity().getMncString()) == mnc && cellInfoGsm.getCellIdentity().getMccString().equalsIgnoreCase(String.valueOf(mcc))) {
                      return level;
                    }
                  }

                } else if (cellInfos.get(i) instanceof CellInfoLte) {
                  CellInfoLte cellInfoLte = (CellInfoLte) cellInfos.get(i);
                  CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                  level = cellSignalStrengthLte.getDbm();
                  if (!simOperator.isEmpty()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                      if ((cellInfoLte.getCellIdentity().getMcc() + "" + cellInfoLte.getCellIdentity().getMnc()).equalsIgnoreCase(simOperator))
                        return level;
                    } else {
                      if ((cellInfoLte.getCellIdentity().getMccString() + cellInfoLte.getCellIdentity().getMncString()).equalsIgnoreCase(simOperator))
                        return level;
                    }
                  } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    if (cellInfoLte.getCellIdentity().getMnc() == mnc && cellInfoLte.getCellIdentity().getMcc() == mcc) {
                      return level;
                    }
                  } else {
                    if (Integer.parseInt(cellInfoLte.getCellIdentity().getMncString()) == mnc && cellInfoLte.getCellIdentity().getMccString().equalsIgnoreCase(String.valueOf(mcc))) {
                      return level;
                    }
                  }
                }
              }
            }
            Logger.t("MONITORDEBUG").d("network stats " + level);

          }
        }
      } else {
        Logger.t("NETDEBUG").d("no permission Location");
        errors.add("android.permission.ACCESS_COARSE_LOCATION permission not granted");
      }
    } catch (SecurityException e) {
      // A security exception is recorded as the location-permission error.
      Logger.t("NETDEBUG").d("no permission Location");
      // A SecurityException from getAllCellInfo is recorded as the same location error as a
      // missing permission.
      errors.add("android.permission.ACCESS_COARSE_LOCATION permission not granted");
    } catch (Exception e) {
      Logger.e(e, e.getMessage());
      // Any other failure adds its toString to errors and returns 0 instead of the last level
      // read.
      errors.add(e.toString());
      level = 0;
    }

    return level;
  }

  private boolean isNotEmergencyCarrier(String operator) {
    // The carrier name is lowercased but the resource text is not, so only a lowercase resource
    // text can match.
    return !operator.toLowerCase().contains(context.getString(R.string.emergency));
  }

  private void setStatusAndNotify(int status) {
    // The event takes whatever status the feature stores, and the event is attached to the feature
    // before the view is told.
    feature.setStatus(status);
    event.setStatus(feature.getStatus());
    feature.setEvent(event);
    listener.onNetworkChecked();
  }

  // Matches the IMEIs found against the active SIM slots
  private void reportSimResult() {
    // Without a dial handler the result is -1, whatever the SIM state.
    if (canPlaceCall()) {
      // For example, imei1 set and imei2 empty with slot 1 inactive gives onSimMissing(1), not a
      // status.
      if (!TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
        if (sim1Active) {
          setStatusAndNotify(1);
        } else {
          // When an IMEI-bearing slot lacks an active SIM, no status is set. onSimMissing
          // then gets 1 for the first slot, 2 for the second and 3 for both.
          listener.onSimMissing(1);
        }
      } else if (TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
        if (sim2Active) {
          setStatusAndNotify(1);
        } else {
          listener.onSimMissing(2);
        }
      } else if (!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
        // With both IMEIs present the four active combinations are all covered, so one of these
        // branches always runs.
        if (sim1Active && sim2Active) {
          setStatusAndNotify(1);
        } else if (sim1Active && !sim2Active) {
          listener.onSimMissing(2);
        } else if (!sim1Active && sim2Active) {
          listener.onSimMissing(1);
        } else if (!sim1Active && !sim2Active) {

          listener.onSimMissing(3);
        }

      } else if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
        // With no IMEI in either slot the status is -1.
        setStatusAndNotify(-1);
      }
    } else {
      setStatusAndNotify(-1);

    }

  }

  /**
   * Only GPRS, EDGE and UMTS get names; every other code, including LTE, gives "UNKNOWN".
   */
  private String getNetworkTypeName(int networkType) {
    String networkTypeName = "UNKNOWN";
    switch (networkType) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
        networkTypeName = "GPRS";
        break;
      case TelephonyManager.NETWORK_TYPE_EDGE:
        networkTypeName = "EDGE";
        break;
      case TelephonyManager.NETWORK_TYPE_UMTS:
        networkTypeName = "UMTS";
        break;
    }
    return networkTypeName;
  }

  /**
   * Only GSM gets a name; NONE and every other type, such as CDMA, give "UNKNOWN".
   */
  private String getPhoneTypeName(int phoneType) {
    String networkTypeName = "UNKNOWN";
    switch (phoneType) {
      case TelephonyManager.PHONE_TYPE_NONE:
        networkTypeName = "UNKNOWN";
        break;
      case TelephonyManager.PHONE_TYPE_GSM:
        networkTypeName = "GSM";
        break;
    }
    return networkTypeName;
  }
}
