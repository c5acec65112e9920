/*
 * Holds one snapshot of device identity values, namely build properties, hardware identifiers and
 * OS version. Each is a plain field with its own getter and setter, and toString prints them all
 * in declaration order. Nothing in the class reads the device or checks any value; callers fill it
 * through the setters.
 */
package com.ralvovo.device.entity;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public class DeviceBean {
    /**
     * 主板名称
     */
    private String buildBoard;
    /**
     * build参数中的brand 即 手机品牌 Honor
     */
    private String buildBrand;
    /**
     * Like every String field here, it starts as null and only changes through its setter.
     */
    private String buildCpuAbi;
    /**
     * build参数中的device 即 手机名称 如：BLN-AL20
     */
    private String buildDevice;
    /**
     * build参数中的manufacturer 即 生产厂家 Honor
     */
    private String buildManufacturer;
    /**
     * build参数中的model 即 手机型号 如：荣耀9青春版
     */
    private String buildModel;
    private String buildProduct;
    private String buildBootloader;
    /**
     * Kept apart from serialNumber: the two are set and read on their own, so one can be filled
     * while the other stays null.
     */
    private String buildSerial;
    /**
     * Nothing here requires it to be set, and toString prints an unset value as null inside
     * quotes.
     */
    private String imei;
    /**
     * Copied in by callers; the bean itself calls no Settings or device API.
     */
    private String androidId;
    /**
     * Stored as plain text with no format check, so the setter keeps whatever string it receives.
     */
    private String wifiMac;
    private String serialNumber;
    /**
     * build参数中的Fingerprint 即 rom版本 Honor/BLN-AL20/HWBLN-H:8.1.0/HUAWEIBLN-AL20/C00E75R7P2:user/release-keys
     */
    private String fingerprint;

    /**
     * Held with no format check, the same as wifiMac.
     */
    private String bluetoothMac;
    /**
     * Not kept in step with osVersionInt; each has its own setter, so either can change without
     * the other.
     */
    private String osVersion;
    /**
     * Starts at 0 when never set, and toString prints it without quotes, unlike the string fields.
     */
    private int osVersionInt;


    public String getBuildBoard() {
        return buildBoard;
    }

    public void setBuildBoard(String buildBoard) {
        this.buildBoard = buildBoard;
    }

    public String getBuildBrand() {
        return buildBrand;
    }

    public void setBuildBrand(String buildBrand) {
        this.buildBrand = buildBrand;
    }

    public String getBuildCpuAbi() {
        return buildCpuAbi;
    }

    public void setBuildCpuAbi(String buildCpuAbi) {
        this.buildCpuAbi = buildCpuAbi;
    }

    public String getBuildDevice() {
        return buildDevice;
    }

    public void setBuildDevice(String buildDevice) {
        this.buildDevice = buildDevice;
    }

    public String getBuildManufacturer() {
        return buildManufacturer;
    }

    public void setBuildManufacturer(String buildManufacturer) {
        this.buildManufacturer = buildManufacturer;
    }

    public String getBuildModel() {
        return buildModel;
    }

    public void setBuildModel(String buildModel) {
        this.buildModel = buildModel;
    }

    public String getBuildProduct() {
        return buildProduct;
    }

    public void setBuildProduct(String buildProduct) {
        this.buildProduct = buildProduct;
    }

    public String getBuildBootloader() {
        return buildBootloader;
    }

    public void setBuildBootloader(String buildBootloader) {
        this.buildBootloader = buildBootloader;
    }

    public String getBuildSerial() {
        return buildSerial;
    }

    public void setBuildSerial(String buildSerial) {
        this.buildSerial = buildSerial;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getOsVersionInt() {
        return osVersionInt;
    }

    public void setOsVersionInt(int osVersionInt) {
        this.osVersionInt = osVersionInt;
    }

    @Override
    public String toString() {
        // Wraps each string value in single quotes, so a null field shows as 'null' and an empty
        // one as ''. osVersionInt is printed bare.
        return "DeviceBean{" +
                "buildBoard='" + buildBoard + '\'' +
                ", buildBrand='" + buildBrand + '\'' +
                ", buildCpuAbi='" + buildCpuAbi + '\'' +
                ", buildDevice='" + buildDevice + '\'' +
                ", buildManufacturer='" + buildManufacturer + '\'' +
                ", buildModel='" + buildModel + '\'' +
                ", buildProduct='" + buildProduct + '\'' +
                ", buildBootloader='" + buildBootloader + '\'' +
                ", buildSerial='" + buildSerial + '\'' +
                ", imei='" + imei + '\'' +
                ", androidId='" + androidId + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", bluetoothMac='" + bluetoothMac + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", osVersionInt=" + osVersionInt +
                '}';
    }
}
