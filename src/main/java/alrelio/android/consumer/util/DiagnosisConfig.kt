/*
 * Static tables for the device diagnosis flow. They hold category names, a test-name list per
 * category, the tests needing manual interaction, view-type constants and a row table linking each
 * test name to a numeric id, an event type and a layout. Test names are the only key joining these
 * tables. For example, "Touch" appears in screenTests, manualTests and the diagnosisLayouts row
 * with id 23. Each row is a mixed List of Int, String, String and layout Int, so readers take
 * fields by position and cast. Rows follow category order, not id order: FrontCamera 28 comes
 * before BackCamera 27.
 */
@file:JvmName("DiagnosisConfig")

package alrelio.android.consumer.util

import oppo.consumer.android.R

/**
 * Eight names. The eight per-category lists that follow are declared in the same order, starting
 * with volumeTests.
 */
val categories = listOf(
    "BUTTONS",
    "SCREEN",
    "CAMERA",
    "SOUND",
    "PORTS",
    "CONNECTIVITY",
    "HARDWARE",
    "SENSORS"
)
val volumeTests = listOf("VolumeButton")
val screenTests = listOf("MirrorTest", "Touch", "MultiTouch", "DeadSpot", "Brightness")
val cameraTests = listOf("FrontCamera", "BackCamera", "FlashLight")
val soundTests = listOf("Speaker", "EarpieceSpeaker", "Microphone")
val portTests = listOf("Headphone", "USB")
val connectivityTests = listOf("Bluetooth", "GPS", "WiFi", "NetworkInfo")
val hardwareTests = listOf("Vibrator", "Fingerprint", "PhoneInfo", "Battery", "RAM", "InternalStorage", "SDCard", "CPU")
val sensorTests = listOf("ProximitySensor", "Sensor")
/**
 * Reuses names from the other lists: every connectivity test, the hardware tests except Vibrator
 * and Fingerprint, and Sensor but not ProximitySensor. A test can therefore be reached through
 * more than one list.
 */
val systemInfoTests = listOf("Sensor", "PhoneInfo", "Battery", "RAM", "InternalStorage", "SDCard", "CPU", "NetworkInfo", "WiFi", "GPS", "Bluetooth")

/**
 * Every name here also appears in screenTests, soundTests or cameraTests.
 */
val manualTests = listOf(
    "Touch",
    "Microphone",
    "FlashLight",
    "DeadSpot"
)

/**
 * typeHeader and typeItem equal the literal types 1 and 2 that groupIssuesByCategory uses for
 * headers and issues.
 */
val zero = 0
val typeHeader = 1
val typeItem = 2
val typeExtra = 3

// Each entry: test id, test name, event type, layout resource
val diagnosisLayouts = listOf(
    listOf(22, "VolumeButton", "StatusEvent", R.layout.partial_diagnosis_volume),
    listOf(1, "MirrorTest", "StatusEvent", R.layout.partial_diagnosis_mirror_test),
    listOf(23, "Touch", "StatusEvent", R.layout.partial_diagnosis_touchscreen),
    listOf(24, "MultiTouch", "StatusEvent", R.layout.partial_diagnosis_multitouch),
    listOf(25, "DeadSpot", "StatusEvent", R.layout.partial_diagnosis_deadspot),
    listOf(26, "Brightness", "StatusEvent", R.layout.partial_diagnosis_brightness),
    listOf(28, "FrontCamera", "StatusEvent", R.layout.partial_diagnosis_frontcamera),
    listOf(27, "BackCamera", "StatusEvent", R.layout.partial_diagnosis_backcamera),
    listOf(29, "FlashLight", "StatusEvent", R.layout.partial_diagnosis_flashlight),
    listOf(16, "Speaker", "StatusEvent", R.layout.partial_diagnosis_speaker),
    listOf(17, "EarpieceSpeaker", "StatusEvent", R.layout.partial_diagnosis_earpiece_speaker),
    listOf(18, "Microphone", "StatusEvent", R.layout.partial_diagnosis_microphone),
    listOf(19, "Headphone", "StatusEvent", R.layout.partial_diagnosis_headphones),
    listOf(20, "USB", "StatusEvent", R.layout.partial_diagnosis_usb_charging),
    listOf(4, "Bluetooth", "StatusEvent", R.layout.partial_diagnosis_bluetooth_automate),
    listOf(5, "GPS", "GPSEvent", R.layout.partial_diagnosis_gps_automate),
    listOf(6, "WiFi", "WifiEvent", R.layout.partial_diagnosis_wifi_automate),
    listOf(11, "NetworkInfo", "NetworkEvent", R.layout.partial_diagnosis_network_info_automate),
    listOf(15, "Vibrator", "StatusEvent", R.layout.partial_diagnosis_vibrator),
    listOf(13, "Fingerprint", "StatusEvent", R.layout.partial_diagnosis_fingerprint),
    listOf(2, "PhoneInfo", "PhoneEvent", R.layout.partial_diagnosis_phoneinfo_automate),
    listOf(3, "Battery", "BatteryEvent", R.layout.partial_diagnosis_battery_automate),
    listOf(7, "RAM", "StorageEvent", R.layout.partial_diagnosis_ram_automate),
    listOf(8, "InternalStorage", "StorageEvent", R.layout.partial_diagnosis_internal_memory_automate),
    listOf(9, "SDCard", "StorageEvent", R.layout.partial_diagnosis_external_memory_automate),
    listOf(10, "CPU", "CPUEvent", R.layout.partial_diagnosis_cpu_automate),
    listOf(14, "ProximitySensor", "StatusEvent", R.layout.partial_diagnosis_proximitysensor),
    listOf(12, "Sensor", "StatusEvent", R.layout.partial_diagnosis_sensors_automate)
)
