/*
 * Integer request-type codes, in two groups with no value shared. The shipper codes run from 8449
 * to 8517 and the driver codes from 12545 to 12612, so every shipper code is lower than every
 * driver code. Within each group the values skip whole runs, such as 8458 to 8463, and they are
 * not declared in numeric order. Compare with the constants themselves and never with arithmetic
 * offsets from a base code.
 */
package com.business.model;

public class BusinessType {

	/**
	 * Lowest value in the shipper group; the other shipper codes follow from 8450 upward with
	 * gaps.
	 */
	public static final int REQ_TYPE_SHIPPER = 8449;

	public static final int REQ_TYPE_SHIPPER_LOGIN = 8450;

	public static final int REQ_TYPE_SHIPPER_REG = 8451;

	public static final int REQ_TYPE_SHIPPER_USERINFO = 8452;

	public static final int REQ_TYPE_SHIPPER_LOGINOUT = 8453;

	public static final int REQ_TYPE_SHIPPER_SMSCODE = 8454;

	public static final int REQ_TYPE_SHIPPER_EDITUSERINFO = 8455;

	public static final int REQ_TYPE_SHIPPER_EDITPASSWORD = 8456;

	public static final int REQ_TYPE_SHIPPER_FINDPASSWORD = 8457;

	/**
	 * The shipper codes jump from 8457 to 8464 here, and 8458 to 8463 are unused.
	 */
	public static final int REQ_TYPE_SHIPPER_UPDATEFACE = 8464;

	public static final int REQ_TYPE_SHIPPER_UPLOADIMG = 8465;

	public static final int REQ_TYPE_SHIPPER_POSITION = 8466;

	public static final int REQ_TYPE_SHIPPER_PAYORDER = 8467;

	public static final int REQ_TYPE_SHIPPER_CANCELORDER = 8468;

	public static final int REQ_TYPE_SHIPPER_FEEDBACK = 8469;

	public static final int REQ_TYPE_SHIPPER_POSTAPPRAISE = 8470;

	public static final int REQ_TYPE_SHIPPER_DELCARGO = 8471;

	/**
	 * Values 8480 to 8489 are all taken but are declared out of order: SCORELIST 8480, COUPONLIST
	 * 8485 and CARGOPOSITION 8489 appear after larger values.
	 */
	public static final int REQ_TYPE_SHIPPER_CARGOLIST = 8481;

	public static final int REQ_TYPE_SHIPPER_CARGOVIEW = 8482;

	public static final int REQ_TYPE_SHIPPER_MESSAGELIST = 8483;

	public static final int REQ_TYPE_SHIPPER_MESSAGEVIEW = 8484;

	public static final int REQ_TYPE_SHIPPER_BALANCELIST = 8486;

	public static final int REQ_TYPE_SHIPPER_FEEDBACKLIST = 8487;

	public static final int REQ_TYPE_SHIPPER_SCORELIST = 8480;

	public static final int REQ_TYPE_SHIPPER_TRUCKTYPE = 8488;

	public static final int REQ_TYPE_SHIPPER_COUPONLIST = 8485;

	/**
	 * This value, 8513, lies between PUSHCARGO 8512 and the PUSH_ codes from 8514, even though it
	 * is declared here among the 848x codes.
	 */
	public static final int REQ_TYPE_SHIPPER_CARGODRIVERLIST = 8513;

	public static final int REQ_TYPE_SHIPPER_CARGOPOSITION = 8489;

	public static final int REQ_TYPE_SHIPPER_CARGOSERVICE = 8496;

	public static final int REQ_TYPE_SHIPPER_ADDCARGO = 8497;

	public static final int REQ_TYPE_SHIPPER_SHIPPERTYPE = 8498;

	public static final int REQ_TYPE_SHIPPER_CARGOTYPE = 8499;

	public static final int REQ_TYPE_SHIPPER_DRIVERLIST = 8500;

	public static final int REQ_TYPE_SHIPPER_ADDDRIVER = 8501;

    public static final int REQ_TYPE_SHIPPER_SHAREURL = 8502;

    public static final int REQ_TYPE_SHIPPER_QUERYDRIVER = 8503;

    public static final int REQ_TYPE_SHIPPER_APPRAISEVIEW = 8504;

    public static final int REQ_TYPE_SHIPPER_ALIPAYPARM = 8505;

    /**
     * Codes 8512 and 8514 to 8517 carry PUSH in their names and close the shipper group at 8517.
     */
    public static final int REQ_TYPE_SHIPPER_PUSHCARGO = 8512;

    public static final int REQ_TYPE_SHIPPER_PUSH_HOLDCARGO = 8514;

    public static final int REQ_TYPE_SHIPPER_PUSH_ADDCARGO = 8515;

    public static final int REQ_TYPE_SHIPPER_PUSH_CANCELCARGO = 8516;

    public static final int REQ_TYPE_SHIPPER_PUSH_KICKOUT = 8517;



	/**
	 * Lowest value in the driver group, above every shipper code, so among these constants any
	 * code of 12545 or more belongs to a driver.
	 */
	public static final int REQ_TYPE_DRIVER = 12545;

	public static final int REQ_TYPE_DRIVER_LOGIN = 12546;

	public static final int REQ_TYPE_DRIVER_REG = 12547;

	public static final int REQ_TYPE_DRIVER_INDEX = 12548;

	public static final int REQ_TYPE_DRIVER_CARGOLIST = 12549;

	public static final int REQ_TYPE_DRIVER_LOGINOUT = 12550;

	public static final int REQ_TYPE_DRIVER_MSMCODE = 12551;

	public static final int REQ_TYPE_DRIVER_WORKSTATUS = 12552;

	public static final int REQ_TYPE_DRIVER_SETREFERENCE = 12553;

	/**
	 * The driver codes jump from 12553 to 12560, and 12554 to 12559 are unused.
	 */
	public static final int REQ_TYPE_DRIVER_EDITPASSWORD = 12560;

	public static final int REQ_TYPE_DRIVER_FINDPASSWORD = 12561;

	public static final int REQ_TYPE_DRIVER_POSITION = 12562;

	public static final int REQ_TYPE_DRIVER_CONFIRMHOLD = 12563;

	public static final int REQ_TYPE_DRIVER_CONFIRMRECEIVE = 12564;

	public static final int REQ_TYPE_DRIVER_CONFIRMARRIVE = 12565;

	public static final int REQ_TYPE_DRIVER_POSTAPPRAISE = 12566;

	public static final int REQ_TYPE_DRIVER_FEEDBACK = 12567;

	public static final int REQ_TYPE_DRIVER_UPLOADIMG = 12568;

	public static final int REQ_TYPE_DRIVER_REUSERINFO = 12569;

	/**
	 * The driver codes jump from 12569 to 12592 and then run without gaps to 12601.
	 */
	public static final int REQ_TYPE_DRIVER_CARGOVIEW = 12592;

	public static final int REQ_TYPE_DRIVER_MESSAGELIST = 12593;

	public static final int REQ_TYPE_DRIVER_MESSAGEVIEW = 12594;

	public static final int REQ_TYPE_DRIVER_USERINFO = 12595;

	public static final int REQ_TYPE_DRIVER_TRUCKTYPE = 12596;

	public static final int REQ_TYPE_DRIVER_WITHDRAW = 12597;

	public static final int REQ_TYPE_DRIVER_WAITAPPRAISEVIEW = 12598;

	public static final int REQ_TYPE_DRIVER_APPRAISEVIEW = 12599;

	public static final int REQ_TYPE_DRIVER_BALANCELIST = 12600;

	public static final int REQ_TYPE_DRIVER_FEEDBACKLIST = 12601;

	/**
	 * These three are declared in descending order, 12610, 12609 and 12608, and 12611 and 12612
	 * follow after them.
	 */
	public static final int REQ_TYPE_DRIVER_SHAREURL = 12610;

	public static final int REQ_TYPE_DRIVER_SCORELIST = 12609;

	public static final int REQ_TYPE_DRIVER_TRUCKBRAND = 12608;

	public static final int REQ_TYPE_DRIVER_BANKLIST = 12611;

	public static final int REQ_TYPE_DRIVER_PUSH_UPDATECARGOSTATUS = 12612;
}
