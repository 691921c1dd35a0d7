package alrelio.android.consumer.data.models.simulation;

import com.orhanobut.hawk.Hawk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Catalog of simulated phones, each described by plain string fields. Every static getter builds
 * its device only once and stores it in Hawk under a fixed key. Later calls return the
 * stored object, so the random IMEI and serial values stay the same for as long as the store keeps
 * the entry.
 */
public class SimulatedDevices {
    private String device;
    private String imei;
    private String serial;
    private String alternateIMEI;
    private String model;
    private String manufacturer;
    private String brand;
    private String storageCapacity;
    private String ram;
    private String displayName;

    /**
     * Returns a new list of 34 devices in the order of the add calls below. Calling this stores
     * every listed device that is not yet stored. The getters getOP7Pro_validImei,
     * getOP6ValidImei, getOP5ValidImei and getNokia6 are not part of this list.
     */
    public static List<SimulatedDevices> getSimulatedDevices() {
        List<SimulatedDevices> simulatedDevices = new ArrayList<>();
        // Each lookup can write to Hawk on first use. After this method has run once,
        // later getters that share one of these keys get the stored random-IMEI variant.
        SimulatedDevices opNord = getOPNord();
        SimulatedDevices nokia4_2 = getNokia4_2();
        SimulatedDevices samsungGalaxyS20 = getSamsungGalaxyS20();
        SimulatedDevices op8 = getOP8();
        SimulatedDevices op8Pro = getOP8Pro();
        SimulatedDevices op7TPro = getOP7TPro();
        SimulatedDevices op7T = getOP7T();
        SimulatedDevices op7Pro = getOP7Pro();
        SimulatedDevices op7 = getOP7();
        SimulatedDevices op7_validIMEI = getOP7_ValidImei();
        SimulatedDevices op6T = getOP6T();
        SimulatedDevices op6 = getOP6();
        SimulatedDevices op5 = getOP5();
        SimulatedDevices op3t = getOP3T();
        SimulatedDevices dual5 = getDUAL5();
        SimulatedDevices orE = get10orE();
        SimulatedDevices lenovoK8 = getLenovoK8();
        SimulatedDevices mimpTest = getMIMAXPRIME();
        SimulatedDevices motoG4 = getMotoG4();
        SimulatedDevices redminote4 = getRedmiNote4();
        SimulatedDevices mi3 = getMI3();
        SimulatedDevices redmi5 = getRedmi5();
        SimulatedDevices samsungGalaxyS4 = getSamsungGalaxyS4();
        SimulatedDevices samsungGalaxyS4_androidQ = getSamsungGalaxyS4_androidQ();
        SimulatedDevices xiaomi6pro = getXiaomiRedmi6Pro();
        SimulatedDevices vivoV1 = getVivoV1();
        SimulatedDevices samsungGalaxyS9Plus = getSamsungGalaxyS9Plus();
        SimulatedDevices oppoF9Pro = getOppoF9Pro();
        SimulatedDevices googlePixel3AXl = getGooglePixel3AXL();
        SimulatedDevices op6TAndroidQ = getOP6T_androidQ();
        SimulatedDevices op7AndroidQ = getOP7_androidQ();
        SimulatedDevices op7ProAndroidQ = getOP7Pro_androidQ();
        SimulatedDevices op7TAndroidQ = getOP7T_androidQ();
        SimulatedDevices op7TProAndroidQ = getOP7TPro_androidQ();

        // The list order follows these adds, not the lookup order above. Any index a caller
        // depends on shifts when an entry is inserted or removed here.
        simulatedDevices.add(opNord);
        simulatedDevices.add(nokia4_2);
        simulatedDevices.add(samsungGalaxyS20);
        simulatedDevices.add(op8);
        simulatedDevices.add(op8Pro);
        simulatedDevices.add(op7TPro);
        simulatedDevices.add(op7T);
        simulatedDevices.add(op7Pro);
        simulatedDevices.add(op7);
        simulatedDevices.add(op7_validIMEI);
        simulatedDevices.add(op6T);
        simulatedDevices.add(op6);
        simulatedDevices.add(op5);
        simulatedDevices.add(op3t);
        simulatedDevices.add(dual5);
        simulatedDevices.add(orE);
        simulatedDevices.add(lenovoK8);
        simulatedDevices.add(mimpTest);
        simulatedDevices.add(motoG4);
        simulatedDevices.add(redminote4);
        simulatedDevices.add(mi3);
        simulatedDevices.add(redmi5);
        simulatedDevices.add(samsungGalaxyS4);
        simulatedDevices.add(samsungGalaxyS4_androidQ);
        simulatedDevices.add(xiaomi6pro);
        simulatedDevices.add(vivoV1);
        simulatedDevices.add(samsungGalaxyS9Plus);
        simulatedDevices.add(oppoF9Pro);
        simulatedDevices.add(googlePixel3AXl);
        simulatedDevices.add(op6TAndroidQ);
        simulatedDevices.add(op7AndroidQ);
        simulatedDevices.add(op7ProAndroidQ);
        simulatedDevices.add(op7TAndroidQ);
        simulatedDevices.add(op7TProAndroidQ);

        return simulatedDevices;
    }

    /**
     * Shows the pattern every getter follows: read the key, and only on a miss build the device,
     * store it and return it. The store key in the get and the put must match. Renaming a key
     * leaves the old entry behind and generates fresh random identifiers.
     */
    public static SimulatedDevices getOPNord() {
        // The cast throws ClassCastException if something other than a SimulatedDevices is stored
        // under this key.
        SimulatedDevices oPNord = (SimulatedDevices) Hawk.get("OPNord");
        // A missing entry is the only case that creates random values. A stored entry is returned
        // without any check of its fields.
        if (oPNord == null) {
            oPNord = new SimulatedDevices();
            oPNord.setDevice("OnePlusNord");
            oPNord.setModel("AC2001");
            oPNord.setBrand("OnePlus");
            oPNord.setManufacturer("OnePlus");
            // An 8-character prefix plus 7 random digits makes a 15-character string, for example
            // "12345125" + "4830217" gives "123451254830217". Many devices here share this prefix,
            // so only the random digits tell them apart.
            oPNord.setImei("12345125" + generateRandomNumber(7));
            oPNord.setSerial("OnePlusNord" + generateRandomNumber(7));
            oPNord.setAlternateIMEI("12345106" + generateRandomNumber(7));
            oPNord.setStorageCapacity("128GB");
            oPNord.setRam("8GB");
            oPNord.setDisplayName("OnePlus Nord");
            Hawk.put("OPNord", oPNord);
            return oPNord;
        } else
            return oPNord;

    }

    /**
     * Stored under "Nokia_4_2". Its IMEI prefixes match the OnePlus getters, so only the 7 random
     * digits differ.
     */
    public static SimulatedDevices getNokia4_2() {
        SimulatedDevices nokia4_2 = (SimulatedDevices) Hawk.get("Nokia_4_2");
        if (nokia4_2 == null) {
            nokia4_2 = new SimulatedDevices();
            nokia4_2.setDevice("DT89571");
            nokia4_2.setModel("MD15026");
            nokia4_2.setBrand("Nokia");
            nokia4_2.setManufacturer("HMD Global'");
            nokia4_2.setImei("12345125" + generateRandomNumber(7));
            nokia4_2.setSerial("Nokia42" + generateRandomNumber(7));
            nokia4_2.setAlternateIMEI("12345106" + generateRandomNumber(7));
            nokia4_2.setStorageCapacity("128GB");
            nokia4_2.setRam("8GB");
            nokia4_2.setDisplayName("Nokia 4.2");
            Hawk.put("Nokia_4_2", nokia4_2);
            return nokia4_2;
        } else
            return nokia4_2;

    }

    public static SimulatedDevices getSamsungGalaxyS20() {
        SimulatedDevices samsungGalaxyS20 = (SimulatedDevices) Hawk.get("Samsung_galaxy_s20");
        if (samsungGalaxyS20 == null) {
            samsungGalaxyS20 = new SimulatedDevices();
            samsungGalaxyS20.setDevice("Galaxy S20");
            samsungGalaxyS20.setModel("Galaxy S20");
            samsungGalaxyS20.setBrand("Samsung");
            samsungGalaxyS20.setManufacturer("Samsung");
            samsungGalaxyS20.setImei("12345125" + generateRandomNumber(7));
            samsungGalaxyS20.setSerial("SamsungGalaxys20" + generateRandomNumber(7));
            samsungGalaxyS20.setAlternateIMEI("12345106" + generateRandomNumber(7));
            samsungGalaxyS20.setStorageCapacity("256GB");
            samsungGalaxyS20.setRam("8GB");
            samsungGalaxyS20.setDisplayName("Samsung Galaxy S20");
            Hawk.put("Samsung_galaxy_s20", samsungGalaxyS20);
            return samsungGalaxyS20;
        } else
            return samsungGalaxyS20;

    }

    /**
     * Key "Samsung_galaxy_s" is separate from "Samsung_galaxy_s-androidQ", so both variants can be
     * stored at once.
     */
    public static SimulatedDevices getSamsungGalaxyS4() {
        SimulatedDevices samsungGalaxyS4 = (SimulatedDevices) Hawk.get("Samsung_galaxy_s");
        if (samsungGalaxyS4 == null) {
            samsungGalaxyS4 = new SimulatedDevices();
            samsungGalaxyS4.setDevice("jflteMetroPCS");
            samsungGalaxyS4.setModel("SGH-M919N");
            samsungGalaxyS4.setBrand("Samsung");
            samsungGalaxyS4.setManufacturer("Samsung");
            samsungGalaxyS4.setImei("12345125" + generateRandomNumber(7));
            samsungGalaxyS4.setSerial("SamsungGalaxys4" + generateRandomNumber(7));
            samsungGalaxyS4.setAlternateIMEI("12345106" + generateRandomNumber(7));
            samsungGalaxyS4.setStorageCapacity("128GB");
            samsungGalaxyS4.setRam("6GB");
            samsungGalaxyS4.setDisplayName("Samsung Galaxy s4");
            Hawk.put("Samsung_galaxy_s", samsungGalaxyS4);
            return samsungGalaxyS4;
        } else
            return samsungGalaxyS4;

    }

    /**
     * The androidQ variants store empty IMEI fields and use a UUID-based serial instead of a
     * prefix plus digits.
     */
    public static SimulatedDevices getSamsungGalaxyS4_androidQ() {
        SimulatedDevices samsungGalaxyS4 = (SimulatedDevices) Hawk.get("Samsung_galaxy_s-androidQ");
        if (samsungGalaxyS4 == null) {
            samsungGalaxyS4 = new SimulatedDevices();
            samsungGalaxyS4.setDevice("jflteMetroPCS");
            samsungGalaxyS4.setModel("SGH-M919N");
            samsungGalaxyS4.setBrand("Samsung");
            samsungGalaxyS4.setManufacturer("Samsung");
            // Empty strings, not null, so callers can read these fields without a null check.
            samsungGalaxyS4.setImei("");
            // A random UUID string has 36 characters. After removing the four dashes, 32 lowercase
            // hex characters remain, and this keeps the first 15. Example:
            // "1b4e28ba-2fa1-11d2-883f-0016d3cca427" becomes "1b4e28ba2fa111d".
            samsungGalaxyS4.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            samsungGalaxyS4.setAlternateIMEI("");
            samsungGalaxyS4.setStorageCapacity("128GB");
            samsungGalaxyS4.setRam("6GB");
            samsungGalaxyS4.setDisplayName("Samsung Galaxy s4 Android Q");
            Hawk.put("Samsung_galaxy_s-androidQ", samsungGalaxyS4);
            return samsungGalaxyS4;
        } else
            return samsungGalaxyS4;

    }

    /**
     * Same device, model and brand as getOP7TPro_androidQ, but under the key "OP7TPro" with random
     * numeric IMEIs.
     */
    public static SimulatedDevices getOP7TPro() {
        SimulatedDevices op7TPro = (SimulatedDevices) Hawk.get("OP7TPro");
        if (op7TPro == null) {
            op7TPro = new SimulatedDevices();
            op7TPro.setDevice("OnePlus7TPro");
            op7TPro.setModel("HD1910");
            op7TPro.setBrand("OnePlus");
            op7TPro.setManufacturer("OnePlus");
            op7TPro.setImei("12345125" + generateRandomNumber(7));
            op7TPro.setSerial("OnePlus7TPro" + generateRandomNumber(7));
            op7TPro.setAlternateIMEI("12345106" + generateRandomNumber(7));
            op7TPro.setStorageCapacity("128GB");
            op7TPro.setRam("8GB");
            op7TPro.setDisplayName("OnePlus 7T Pro");
            Hawk.put("OP7TPro", op7TPro);
            return op7TPro;
        } else
            return op7TPro;

    }

    /**
     * Brand and manufacturer are "EXSS8865", not the brand shown in the display name.
     */
    public static SimulatedDevices getOP7T() {
        SimulatedDevices op7T = (SimulatedDevices) Hawk.get("OP7T");
        if (op7T == null) {
            op7T = new SimulatedDevices();
            op7T.setDevice("SS8865");
            op7T.setModel("HD1900");
            op7T.setBrand("EXSS8865");
            op7T.setManufacturer("EXSS8865");
            op7T.setImei("12345125" + generateRandomNumber(7));
            op7T.setSerial("OnePlus7T" + generateRandomNumber(7));
            op7T.setAlternateIMEI("12345106" + generateRandomNumber(7));
            op7T.setStorageCapacity("128GB");
            op7T.setRam("8GB");
            op7T.setDisplayName("OnePlus 7T");
            Hawk.put("OP7T", op7T);
            return op7T;
        } else
            return op7T;

    }

    /**
     * The androidQ counterpart of getOP7T under its own key "OP7T-androidQ".
     */
    public static SimulatedDevices getOP7T_androidQ() {
        SimulatedDevices op7T = (SimulatedDevices) Hawk.get("OP7T-androidQ");
        if (op7T == null) {
            op7T = new SimulatedDevices();
            op7T.setDevice("SS8865");
            op7T.setModel("HD1900");
            op7T.setBrand("EXSS8865");
            op7T.setManufacturer("EXSS8865");
            op7T.setImei("");
            op7T.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            op7T.setAlternateIMEI("");
            op7T.setStorageCapacity("128GB");
            op7T.setRam("8GB");
            op7T.setDisplayName("OnePlus 7T - android Q");
            Hawk.put("OP7T-androidQ", op7T);
            return op7T;
        } else
            return op7T;

    }

    /**
     * The androidQ counterpart of getOP7TPro under its own key "OP7TPro-androidQ".
     */
    public static SimulatedDevices getOP7TPro_androidQ() {
        SimulatedDevices op7TPro = (SimulatedDevices) Hawk.get("OP7TPro-androidQ");
        if (op7TPro == null) {
            op7TPro = new SimulatedDevices();
            op7TPro.setDevice("OnePlus7TPro");
            op7TPro.setModel("HD1910");
            op7TPro.setBrand("OnePlus");
            op7TPro.setManufacturer("OnePlus");
            op7TPro.setImei("");
            op7TPro.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            op7TPro.setAlternateIMEI("");
            op7TPro.setStorageCapacity("128GB");
            op7TPro.setRam("8GB");
            op7TPro.setDisplayName("OnePlus 7T Pro - android Q");
            Hawk.put("OP7TPro-androidQ", op7TPro);
            return op7TPro;
        } else
            return op7TPro;

    }

    /**
     * Uses its own key "OP7Pro_Valid", so it never collides with the random variant stored by
     * getOP7Pro.
     */
    public static SimulatedDevices getOP7Pro_validImei() {
        SimulatedDevices op7Pro = (SimulatedDevices) Hawk.get("OP7Pro_Valid");
        if (op7Pro == null) {
            op7Pro = new SimulatedDevices();
            op7Pro.setDevice("SS8821");
            op7Pro.setModel("SS8821");
            op7Pro.setBrand("KEPLER");
            op7Pro.setManufacturer("KEPLER");
            // IMEI, serial and alternate IMEI all hold the same fixed 15-digit value.
            op7Pro.setImei("867540041062933");
            op7Pro.setSerial("867540041062933");
            op7Pro.setAlternateIMEI("867540041062933");
            // The fields differ from getOP7Pro: 256GB here against 128GB there, and 8GB RAM
            // against 6GB. Each getter stores its own set under its own key.
            op7Pro.setStorageCapacity("256GB");
            op7Pro.setRam("8GB");
            op7Pro.setDisplayName("OnePlus 7 Pro");
            Hawk.put("OP7Pro_Valid", op7Pro);
            return op7Pro;
        } else
            return op7Pro;

    }

    /**
     * Stored under the key "OP7Pro". getOP7Pro_validImei uses its own key "OP7Pro_Valid".
     */
    public static SimulatedDevices getOP7Pro() {
        SimulatedDevices op7Pro = (SimulatedDevices) Hawk.get("OP7Pro");
        if (op7Pro == null) {
            op7Pro = new SimulatedDevices();
            op7Pro.setDevice("SS8821");
            op7Pro.setModel("SS8821");
            op7Pro.setBrand("KEPLER");
            op7Pro.setManufacturer("KEPLER");
            op7Pro.setImei("12345125" + generateRandomNumber(7));
            op7Pro.setSerial("OnePlus7Pro" + generateRandomNumber(7));
            op7Pro.setAlternateIMEI("12345106" + generateRandomNumber(7));
            op7Pro.setStorageCapacity("128GB");
            op7Pro.setRam("6GB");
            op7Pro.setDisplayName("OnePlus 7 Pro");
            Hawk.put("OP7Pro", op7Pro);
            return op7Pro;
        } else
            return op7Pro;

    }

    /**
     * Stored under "OP7". Its model "SS8857" differs from "GM1901" in getOP7_ValidImei.
     */
    public static SimulatedDevices getOP7() {
        SimulatedDevices op7 = (SimulatedDevices) Hawk.get("OP7");
        if (op7 == null) {
            op7 = new SimulatedDevices();
            op7.setDevice("SS8857");
            op7.setModel("SS8857");
            op7.setBrand("KEPLER");
            op7.setManufacturer("KEPLER");
            op7.setImei("12345125" + generateRandomNumber(7));
            op7.setSerial("OnePlus7" + generateRandomNumber(7));
            op7.setAlternateIMEI("12345106" + generateRandomNumber(7));
            op7.setStorageCapacity("128GB");
            op7.setRam("8GB");
            op7.setDisplayName("OnePlus 7");
            Hawk.put("OP7", op7);
            return op7;
        } else
            return op7;

    }

    /**
     * Uses its own key "OP7_Valid", so it never collides with the random variant.
     */
    public static SimulatedDevices getOP7_ValidImei() {
        SimulatedDevices op7 = (SimulatedDevices) Hawk.get("OP7_Valid");
        if (op7 == null) {
            op7 = new SimulatedDevices();
            op7.setDevice("SS8857");
            op7.setModel("GM1901");
            op7.setBrand("KEPLER");
            op7.setManufacturer("KEPLER");
            // Fixed IMEI and alternate IMEI that differ only in their last two digits. The serial
            // is still random.
            op7.setImei("869430044554979");
            op7.setSerial("OnePlus7" + generateRandomNumber(7));
            op7.setAlternateIMEI("869430044554961");
            op7.setStorageCapacity("128GB");
            op7.setRam("6GB");
            op7.setDisplayName("OnePlus 7");
            Hawk.put("OP7_Valid", op7);
            return op7;
        } else
            return op7;

    }

    /**
     * The androidQ counterpart of getOP7Pro under its own key "OP7Pro-androidQ".
     */
    public static SimulatedDevices getOP7Pro_androidQ() {
        SimulatedDevices op7Pro = (SimulatedDevices) Hawk.get("OP7Pro-androidQ");
        if (op7Pro == null) {
            op7Pro = new SimulatedDevices();
            op7Pro.setDevice("SS8821");
            op7Pro.setModel("SS8821");
            op7Pro.setBrand("KEPLER");
            op7Pro.setManufacturer("KEPLER");
            op7Pro.setImei("");
            op7Pro.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            op7Pro.setAlternateIMEI("");
            op7Pro.setStorageCapacity("128GB");
            op7Pro.setRam("6GB");
            op7Pro.setDisplayName("OnePlus 7 Pro  - android Q");
            Hawk.put("OP7Pro-androidQ", op7Pro);
            return op7Pro;
        } else
            return op7Pro;

    }

    /**
     * The androidQ counterpart of getOP7 under its own key "OP7-androidQ".
     */
    public static SimulatedDevices getOP7_androidQ() {
        SimulatedDevices op7 = (SimulatedDevices) Hawk.get("OP7-androidQ");
        if (op7 == null) {
            op7 = new SimulatedDevices();
            op7.setDevice("SS8857");
            op7.setModel("SS8857");
            op7.setBrand("KEPLER");
            op7.setManufacturer("KEPLER");
            op7.setImei("");
            op7.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            op7.setAlternateIMEI("");
            op7.setStorageCapacity("128GB");
            op7.setRam("8GB");
            op7.setDisplayName("OnePlus 7 - android Q");
            Hawk.put("OP7-androidQ", op7);
            return op7;
        } else
            return op7;

    }

    /**
     * Its serial prefix "OnePlus6" is the same one getOP6 uses, so the two serials differ only in
     * the random digits.
     */
    public static SimulatedDevices getOP6T() {
        SimulatedDevices op6T = (SimulatedDevices) Hawk.get("OP6T");
        if (op6T == null) {
            op6T = new SimulatedDevices();
            op6T.setDevice("OnePlus6T");
            op6T.setModel("ONEPLUS A6010");
            op6T.setBrand("OnePlus");
            op6T.setManufacturer("OnePlus");
            op6T.setImei("12345125" + generateRandomNumber(7));
            op6T.setSerial("OnePlus6" + generateRandomNumber(7));
            op6T.setAlternateIMEI("12345106" + generateRandomNumber(7));
            op6T.setStorageCapacity("64GB");
            op6T.setRam("6GB");
            op6T.setDisplayName("OnePlus 6T");
            Hawk.put("OP6T", op6T);
            return op6T;
        } else
            return op6T;
    }

    /**
     * Uses its own key "OP6_Valid", so it never collides with the random-IMEI device stored by
     * getOP6.
     */
    public static SimulatedDevices getOP6ValidImei() {
        SimulatedDevices op6 = (SimulatedDevices) Hawk.get("OP6_Valid");
        if (op6 == null) {
            op6 = new SimulatedDevices();
            op6.setDevice("OnePlus6");
            op6.setModel("OnePlus A6000");
            op6.setBrand("OnePlus");
            op6.setManufacturer("OnePlus");
            // IMEI and alternate IMEI are the same fixed value.
            op6.setImei("869897035882611");
            op6.setSerial("OnePlus6" + generateRandomNumber(7));
            op6.setAlternateIMEI("869897035882611");
            op6.setStorageCapacity("128GB");
            op6.setRam("8GB");
            op6.setDisplayName("OnePlus 6");
            Hawk.put("OP6_Valid", op6);
            return op6;
        } else
            return op6;
    }

    /**
     * Stored under the key "OP6". getOP6ValidImei uses its own key "OP6_Valid".
     */
    public static SimulatedDevices getOP6() {
        SimulatedDevices op6 = (SimulatedDevices) Hawk.get("OP6");
        if (op6 == null) {
            op6 = new SimulatedDevices();
            op6.setDevice("OnePlus6");
            op6.setModel("OnePlus A6000");
            op6.setBrand("OnePlus");
            op6.setManufacturer("OnePlus");
            op6.setImei("12345125" + generateRandomNumber(7));
            op6.setSerial("OnePlus6" + generateRandomNumber(7));
            op6.setAlternateIMEI("12345106" + generateRandomNumber(7));
            op6.setStorageCapacity("64GB");
            op6.setRam("6GB");
            op6.setDisplayName("OnePlus 6");
            Hawk.put("OP6", op6);
            return op6;
        } else
            return op6;
    }

    /**
     * Stored under the key "OP5". getOP5ValidImei uses its own key "OP5_Valid".
     */
    public static SimulatedDevices getOP5() {
        SimulatedDevices op5 = (SimulatedDevices) Hawk.get("OP5");
        if (op5 == null) {
            op5 = new SimulatedDevices();
            op5.setDevice("OnePlus5");
            op5.setModel("OnePlus A5000");
            op5.setBrand("OnePlus");
            op5.setManufacturer("OnePlus");
            op5.setImei("12345125" + generateRandomNumber(7));
            op5.setSerial("OnePlus55" + generateRandomNumber(7));
            op5.setAlternateIMEI("12345106" + generateRandomNumber(7));
            op5.setStorageCapacity("64GB");
            op5.setRam("6GB");
            op5.setDisplayName("OnePlus 5");
            Hawk.put("OP5", op5);
            return op5;
        } else
            return op5;
    }

    /**
     * Uses its own key "OP5_Valid", so it never collides with the random variant stored by
     * getOP5.
     */
    public static SimulatedDevices getOP5ValidImei() {
        SimulatedDevices op5 = (SimulatedDevices) Hawk.get("OP5_Valid");
        if (op5 == null) {
            op5 = new SimulatedDevices();
            op5.setDevice("OnePlus5");
            op5.setModel("OnePlus A5000");
            op5.setBrand("OnePlus");
            op5.setManufacturer("OnePlus");
            // Fixed IMEI and alternate IMEI that differ only in the last digit.
            op5.setImei("866790030005515");
            op5.setSerial("OnePlus55" + generateRandomNumber(7));
            op5.setAlternateIMEI("866790030005516");
            op5.setStorageCapacity("64GB");
            op5.setRam("6GB");
            op5.setDisplayName("OnePlus 5");
            Hawk.put("OP5_Valid", op5);
            return op5;
        } else
            return op5;
    }

    /**
     * Uses the prefixes "12345133" and "12345134", which getMI3, getMotoG4, getOppoF9Pro,
     * getSamsungGalaxyS9Plus, getVivoV1 and getXiaomiRedmi6Pro use as well.
     */
    public static SimulatedDevices getMIMAXPRIME() {
        SimulatedDevices miMaxPrime = (SimulatedDevices) Hawk.get("MIMAXPRIME");
        if (miMaxPrime == null) {
            miMaxPrime = new SimulatedDevices();
            miMaxPrime.setDevice("Mi Max Prime");
            miMaxPrime.setModel("Mi Max Prime");
            miMaxPrime.setBrand("Xiaomi");
            miMaxPrime.setManufacturer("Xiaomi");
            miMaxPrime.setImei("12345133" + generateRandomNumber(7));
            miMaxPrime.setSerial("MIMPTest" + generateRandomNumber(7));
            miMaxPrime.setAlternateIMEI("12345134" + generateRandomNumber(7));
            miMaxPrime.setStorageCapacity("64GB");
            miMaxPrime.setRam("6GB");
            miMaxPrime.setDisplayName("MI Max Prime");
            Hawk.put("MIMAXPRIME", miMaxPrime);
            return miMaxPrime;
        } else
            return miMaxPrime;
    }

    /**
     * All three identifiers use the text prefix "OnePlus3T". The IMEI is therefore 16 characters
     * long and not all digits, for example "OnePlus3T" + "5120934".
     */
    public static SimulatedDevices getOP3T() {
        SimulatedDevices op3t = (SimulatedDevices) Hawk.get("OP3T");
        if (op3t == null) {
            op3t = new SimulatedDevices();
            op3t.setDevice("OnePlus3T");
            op3t.setModel("OnePlus A3003");
            op3t.setBrand("OnePlus");
            op3t.setManufacturer("OnePlus");
            op3t.setImei("OnePlus3T" + generateRandomNumber(7));
            op3t.setSerial("OnePlus3T" + generateRandomNumber(7));
            op3t.setAlternateIMEI("OnePlus3T" + generateRandomNumber(7));
            op3t.setStorageCapacity("64GB");
            op3t.setRam("6GB");
            op3t.setDisplayName("OnePlus 3T");
            Hawk.put("OP3T", op3t);
            return op3t;
        } else
            return op3t;
    }

    public static SimulatedDevices getRedmi5() {
        SimulatedDevices redmi5 = (SimulatedDevices) Hawk.get("Redmi5");
        if (redmi5 == null) {
            redmi5 = new SimulatedDevices();
            redmi5.setDevice("Redmi5");
            redmi5.setModel("Redmi 5");
            redmi5.setBrand("Redmi");
            redmi5.setManufacturer("Redmi");
            redmi5.setImei("12345125" + generateRandomNumber(7));
            redmi5.setSerial("Redmi5" + generateRandomNumber(7));
            redmi5.setAlternateIMEI("12345106" + generateRandomNumber(7));
            redmi5.setStorageCapacity("32GB");
            redmi5.setRam("8GB");
            redmi5.setDisplayName("Redmi 5");
            Hawk.put("Redmi5", redmi5);
            return redmi5;
        } else
            return redmi5;
    }

    /**
     * The prefixes "12345121" and "12345122" appear only in this getter.
     */
    public static SimulatedDevices getDUAL5() {

        SimulatedDevices dual5 = (SimulatedDevices) Hawk.get("DUAL5");
        if (dual5 == null) {
            dual5 = new SimulatedDevices();
            dual5.setDevice("E4820");
            dual5.setModel("E4820");
            dual5.setBrand("Micromax");
            dual5.setManufacturer("Micromax");
            dual5.setImei("12345121" + generateRandomNumber(7));
            dual5.setSerial("DUAL5" + generateRandomNumber(7));
            dual5.setAlternateIMEI("12345122" + generateRandomNumber(7));
            dual5.setStorageCapacity("32GB");
            dual5.setRam("6GB");
            dual5.setDisplayName("DUAL 5");
            Hawk.put("DUAL5", dual5);
            return dual5;
        } else
            return dual5;
    }

    /**
     * The prefixes "12345131" and "12345132" appear only in this getter.
     */
    public static SimulatedDevices getRedmiNote4() {
        SimulatedDevices redminote4 = (SimulatedDevices) Hawk.get("REDMINOTE4");
        if (redminote4 == null) {
            redminote4 = new SimulatedDevices();
            redminote4.setDevice("Redmi Note 4");
            redminote4.setModel("Redmi Note 4");
            redminote4.setBrand("Xiaomi");
            redminote4.setManufacturer("Xiaomi");
            redminote4.setImei("12345131" + generateRandomNumber(7));
            redminote4.setSerial("REDMINOTE4" + generateRandomNumber(7));
            redminote4.setAlternateIMEI("12345132" + generateRandomNumber(7));
            redminote4.setStorageCapacity("32GB");
            redminote4.setRam("6GB");
            redminote4.setDisplayName("Redmi Note 4");
            Hawk.put("REDMINOTE4", redminote4);
            return redminote4;
        } else
            return redminote4;
    }

    public static SimulatedDevices getMI3() {
        SimulatedDevices mi3 = (SimulatedDevices) Hawk.get("MI3");
        if (mi3 == null) {
            mi3 = new SimulatedDevices();
            mi3.setDevice("Mi 3");
            mi3.setModel("Mi 3");
            mi3.setBrand("Xiaomi");
            mi3.setManufacturer("Xiaomi");
            mi3.setImei("12345133" + generateRandomNumber(7));
            mi3.setSerial("MI3" + generateRandomNumber(7));
            mi3.setAlternateIMEI("12345134" + generateRandomNumber(7));
            mi3.setStorageCapacity("32GB");
            mi3.setRam("6GB");
            mi3.setDisplayName("MI 3");
            Hawk.put("MI3", mi3);
            return mi3;
        } else
            return mi3;
    }

    /**
     * The serial uses the same "MI3" prefix as getMI3, so the two serials differ only in the
     * random digits.
     */
    public static SimulatedDevices getMotoG4() {
        SimulatedDevices motoG4 = (SimulatedDevices) Hawk.get("MotoG4");
        if (motoG4 == null) {
            motoG4 = new SimulatedDevices();
            motoG4.setDevice("XT1624");
            motoG4.setModel("XT1624");
            motoG4.setBrand("Motorola");
            motoG4.setManufacturer("Motorola");
            motoG4.setImei("12345133" + generateRandomNumber(7));
            motoG4.setSerial("MI3" + generateRandomNumber(7));
            motoG4.setAlternateIMEI("12345134" + generateRandomNumber(7));
            motoG4.setStorageCapacity("32GB");
            motoG4.setRam("6GB");
            motoG4.setDisplayName("Moto G4");
            Hawk.put("MotoG4", motoG4);
            return motoG4;
        } else
            return motoG4;
    }

    public static SimulatedDevices getOppoF9Pro() {

        SimulatedDevices oppoF9Pro = (SimulatedDevices) Hawk.get("OppoF9Pro");
        if (oppoF9Pro == null) {
            oppoF9Pro = new SimulatedDevices();
            oppoF9Pro.setDevice("OppoF9Pro");
            oppoF9Pro.setModel("F9 Pro");
            oppoF9Pro.setBrand("Oppo");
            oppoF9Pro.setManufacturer("Oppo");
            oppoF9Pro.setImei("12345133" + generateRandomNumber(7));
            oppoF9Pro.setSerial("F9Pro" + generateRandomNumber(7));
            oppoF9Pro.setAlternateIMEI("12345134" + generateRandomNumber(7));
            oppoF9Pro.setStorageCapacity("32GB");
            oppoF9Pro.setRam("6GB");
            oppoF9Pro.setDisplayName("Oppo F9 Pro");
            Hawk.put("OppoF9Pro", oppoF9Pro);
            return oppoF9Pro;
        } else
            return oppoF9Pro;
    }

    public static SimulatedDevices getSamsungGalaxyS9Plus() {

        SimulatedDevices samsungGalaxyS9 = (SimulatedDevices) Hawk.get("SamsungGalaxyS9+");
        if (samsungGalaxyS9 == null) {
            samsungGalaxyS9 = new SimulatedDevices();
            samsungGalaxyS9.setDevice("SamsungGalaxyS9");
            samsungGalaxyS9.setModel("Galaxy S9+");
            samsungGalaxyS9.setBrand("Samsung");
            samsungGalaxyS9.setManufacturer("Samsung");
            samsungGalaxyS9.setImei("12345133" + generateRandomNumber(7));
            samsungGalaxyS9.setSerial("SamsungGalaxyS9" + generateRandomNumber(7));
            samsungGalaxyS9.setAlternateIMEI("12345134" + generateRandomNumber(7));
            samsungGalaxyS9.setStorageCapacity("32GB");
            samsungGalaxyS9.setRam("6GB");
            samsungGalaxyS9.setDisplayName("Samsung Galaxy S9+");
            Hawk.put("SamsungGalaxyS9+", samsungGalaxyS9);
            return samsungGalaxyS9;
        } else
            return samsungGalaxyS9;
    }

    public static SimulatedDevices getVivoV1() {

        SimulatedDevices vivoV1 = (SimulatedDevices) Hawk.get("VivoV1");
        if (vivoV1 == null) {
            vivoV1 = new SimulatedDevices();
            vivoV1.setDevice("VivoV1");
            vivoV1.setModel("V1");
            vivoV1.setBrand("Vivo");
            vivoV1.setManufacturer("Vivo");
            vivoV1.setImei("12345133" + generateRandomNumber(7));
            vivoV1.setSerial("VivoV1" + generateRandomNumber(7));
            vivoV1.setAlternateIMEI("12345134" + generateRandomNumber(7));
            vivoV1.setStorageCapacity("32GB");
            vivoV1.setRam("6GB");
            vivoV1.setDisplayName("Vivo V1");
            Hawk.put("VivoV1", vivoV1);
            return vivoV1;
        } else
            return vivoV1;
    }

    public static SimulatedDevices getXiaomiRedmi6Pro() {

        SimulatedDevices xiaomiRedmi6 = (SimulatedDevices) Hawk.get("XiaomiRedmi6Pro");
        if (xiaomiRedmi6 == null) {
            xiaomiRedmi6 = new SimulatedDevices();
            xiaomiRedmi6.setDevice("Redmi 6 Pro");
            xiaomiRedmi6.setModel("Redmi 6 Pro");
            xiaomiRedmi6.setBrand("Xiaomi");
            xiaomiRedmi6.setManufacturer("Xiaomi");
            xiaomiRedmi6.setImei("12345133" + generateRandomNumber(7));
            xiaomiRedmi6.setSerial("Redmi6" + generateRandomNumber(7));
            xiaomiRedmi6.setAlternateIMEI("12345134" + generateRandomNumber(7));
            xiaomiRedmi6.setStorageCapacity("64GB");
            xiaomiRedmi6.setRam("6GB");
            xiaomiRedmi6.setDisplayName("Redmi 6 Pro");
            Hawk.put("XiaomiRedmi6Pro", xiaomiRedmi6);
            return xiaomiRedmi6;
        } else
            return xiaomiRedmi6;
    }

    /**
     * The prefixes "12345123" and "12345124" appear only in this getter. The key "10orE" starts
     * with a digit, as does the method name after "get".
     */
    public static SimulatedDevices get10orE() {
        SimulatedDevices orE = (SimulatedDevices) Hawk.get("10orE");
        if (orE == null) {
            orE = new SimulatedDevices();
            orE.setDevice("E");
            orE.setModel("E");
            orE.setBrand("10or");
            orE.setManufacturer("Huaqin");
            orE.setImei("12345123" + generateRandomNumber(7));
            orE.setSerial("10orE" + generateRandomNumber(7));
            orE.setAlternateIMEI("12345124" + generateRandomNumber(7));
            orE.setStorageCapacity("32GB");
            orE.setRam("6GB");
            orE.setDisplayName("10or E");
            Hawk.put("10orE", orE);
            return orE;
        } else
            return orE;

    }

    /**
     * The alternate IMEI prefix "12345126" is shared with getNokia6.
     */
    public static SimulatedDevices getLenovoK8() {

        SimulatedDevices lenovoK8 = (SimulatedDevices) Hawk.get("LenovoK8");
        if (lenovoK8 == null) {
            lenovoK8 = new SimulatedDevices();
            lenovoK8.setDevice("Lenovo K8 Note");
            lenovoK8.setModel("Lenovo K8 Note");
            lenovoK8.setBrand("Lenovo");
            lenovoK8.setManufacturer("Lenovo");
            lenovoK8.setImei("12345125" + generateRandomNumber(7));
            lenovoK8.setSerial("LenovoK8" + generateRandomNumber(7));
            lenovoK8.setAlternateIMEI("12345126" + generateRandomNumber(7));
            lenovoK8.setStorageCapacity("32GB");
            lenovoK8.setRam("6GB");
            lenovoK8.setDisplayName("Lenovo K8");
            Hawk.put("LenovoK8", lenovoK8);
            return lenovoK8;
        } else
            return lenovoK8;
    }

    /**
     * Not included in getSimulatedDevices. It is stored only when called directly, under the key
     * "Nokia6.1".
     */
    public static SimulatedDevices getNokia6() {

        SimulatedDevices nokia6 = (SimulatedDevices) Hawk.get("Nokia6.1");
        if (nokia6 == null) {
            nokia6 = new SimulatedDevices();
            nokia6.setDevice("Nokia6.1");
            nokia6.setModel("Nokia 6.1");
            nokia6.setBrand("Nokia");
            nokia6.setManufacturer("Nokia");
            nokia6.setImei("12345125" + generateRandomNumber(7));
            nokia6.setSerial("Nokia" + generateRandomNumber(7));
            nokia6.setAlternateIMEI("12345126" + generateRandomNumber(7));
            nokia6.setStorageCapacity("32GB");
            nokia6.setRam("6GB");
            nokia6.setDisplayName("Nokia 6");
            Hawk.put("Nokia6.1", nokia6);
            return nokia6;
        } else
            return nokia6;
    }

    /**
     * The IMEI is fixed and the alternate IMEI is empty, so only the serial is random.
     */
    public static SimulatedDevices getGooglePixel3AXL(){
        SimulatedDevices googlePixel3a = (SimulatedDevices) Hawk.get("GooglePixel3aXL");
        if (googlePixel3a == null) {
            googlePixel3a = new SimulatedDevices();
            googlePixel3a.setDevice("bonito");
            googlePixel3a.setModel("Pixel 3a XL");
            googlePixel3a.setBrand("Google");
            googlePixel3a.setManufacturer("Google");
            googlePixel3a.setImei("359643091074900");
            googlePixel3a.setSerial("Google" + generateRandomNumber(7));
            googlePixel3a.setAlternateIMEI("");
            googlePixel3a.setStorageCapacity("64GB");
            googlePixel3a.setRam("4GB");
            googlePixel3a.setDisplayName("Pixel 3a XL");
            Hawk.put("GooglePixel3aXL", googlePixel3a);
            return googlePixel3a;
        } else
            return googlePixel3a;
    }

    /**
     * Both IMEI fields are empty strings, but unlike the androidQ variants the serial is a prefix
     * plus 7 digits, not UUID-based.
     */
    public static SimulatedDevices getOP8Pro(){
        SimulatedDevices op8pro = (SimulatedDevices) Hawk.get("OP8Pro");
        if (op8pro == null) {
            op8pro = new SimulatedDevices();
            op8pro.setDevice("OnePlus8Pro");
            op8pro.setModel("OnePlus 8 Pro (IN2020)");
            op8pro.setBrand("OnePlus");
            op8pro.setManufacturer("OnePlus");
            op8pro.setImei("");
            op8pro.setSerial("OnePlus8Pro" + generateRandomNumber(7));
            op8pro.setAlternateIMEI("");
            op8pro.setStorageCapacity("128GB");
            op8pro.setRam("8GB");
            op8pro.setDisplayName("OnePlus 8 Pro");
            Hawk.put("OP8Pro", op8pro);
            return op8pro;
        } else
            return op8pro;
    }

    /**
     * Same shape as getOP8Pro: empty IMEI fields and a prefixed random serial under the key "OP8".
     */
    public static SimulatedDevices getOP8(){
        SimulatedDevices op8 = (SimulatedDevices) Hawk.get("OP8");
        if (op8 == null) {
            op8 = new SimulatedDevices();
            op8.setDevice("OnePlus8");
            op8.setModel("OnePlus 8 (IN2019)");
            op8.setBrand("OnePlus");
            op8.setManufacturer("OnePlus");
            op8.setImei("");
            op8.setSerial("OnePlus8" + generateRandomNumber(7));
            op8.setAlternateIMEI("");
            op8.setStorageCapacity("128GB");
            op8.setRam("8GB");
            op8.setDisplayName("OnePlus 8");
            Hawk.put("OP8", op8);
            return op8;
        } else
            return op8;
    }

    /**
     * The androidQ counterpart of getOP6T. Its key uses an underscore, "OP6T_androidQ", where the
     * other androidQ keys use a dash.
     */
    public static SimulatedDevices getOP6T_androidQ() {
        SimulatedDevices op6TAndroidQ = (SimulatedDevices) Hawk.get("OP6T_androidQ");
        if (op6TAndroidQ == null) {
            op6TAndroidQ = new SimulatedDevices();
            op6TAndroidQ.setDevice("OnePlus6T");
            op6TAndroidQ.setModel("ONEPLUS A6010");
            op6TAndroidQ.setBrand("OnePlus");
            op6TAndroidQ.setManufacturer("OnePlus");
            op6TAndroidQ.setImei("");
            op6TAndroidQ.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            op6TAndroidQ.setAlternateIMEI("");
            op6TAndroidQ.setStorageCapacity("64GB");
            op6TAndroidQ.setRam("6GB");
            op6TAndroidQ.setDisplayName("OnePlus 6T - android Q");
            Hawk.put("OP6T_androidQ", op6TAndroidQ);
            return op6TAndroidQ;
        } else
            return op6TAndroidQ;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getAlternateIMEI() {
        return alternateIMEI;
    }

    public void setAlternateIMEI(String alternateIMEI) {
        this.alternateIMEI = alternateIMEI;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }

    public void setStorageCapacity(String storageCapacity) {
        this.storageCapacity = storageCapacity;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    // Random number with the given count of digits; "0" when fewer than one digit is asked for
    private static String generateRandomNumber(int digits) {
        int start = 0;
        if (digits < 1)
            return String.valueOf(0);
        else {
            // For 7 digits, start is 10^6 = 1000000, the smallest 7-digit number. Every caller in
            // this class passes 7.
            start = (int) Math.pow(10, (digits - 1));
        }
        // A new SecureRandom is created on each call. Nothing is kept between calls.
        SecureRandom r = new SecureRandom();
        // nextInt(start * 9 - 1) returns 0 to start * 9 - 2. Adding start gives, for 7 digits,
        // 1000000 to 9999998. The result therefore always has exactly 7 digits and no leading
        // zero.
        return String.valueOf(r.nextInt(start * 9 - 1) + start);
    }

    /**
     * Renders the device as its display name, so text built from the object shows the label set by
     * the getter. It returns null if no display name was set.
     */
    @Override
    public String toString() {
        return getDisplayName();
    }

}
