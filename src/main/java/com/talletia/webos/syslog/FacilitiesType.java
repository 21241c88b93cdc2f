/*
 * Defines the 24 syslog facility codes, 0 through 23, each as a shared constant with a numeric
 * code and a descriptive label. The constructor is private, so these constants are the only
 * instances and can be compared by reference. getFacilitiesType maps a code back to its constant
 * through TypeArray, and toString maps a constant to its short name through TypeStr. Both arrays
 * must stay in code order, since the array index is the type value. TypeArray is declared after
 * the constants, so static initialization fills it with the already built objects; moving it above
 * them would fill it with nulls.
 */
package com.talletia.webos.syslog;

/**
 * defined Facilities of Message.
 */
public class FacilitiesType
{

	/**
	 * defined 24 type object.
	 */
	public static final FacilitiesType Kernel       = new FacilitiesType(0, "[0] kernel messages");
	public static final FacilitiesType UserLevel    = new FacilitiesType(1, "[1] user-level messages");
	public static final FacilitiesType MailSystem   = new FacilitiesType(2, "[2] mail system");
	public static final FacilitiesType SysDaemons   = new FacilitiesType(3, "[3] system daemons");
	public static final FacilitiesType SecurityAuth = new FacilitiesType(4, "[4] security/authorization messages");


	public static final FacilitiesType BySyslogd    = new FacilitiesType(5, "[5] messages generated internally by syslogd");
	public static final FacilitiesType LinePrinter  = new FacilitiesType(6, "[6] line printer subsystem");
	public static final FacilitiesType NetworkNews  = new FacilitiesType(7, "[7] network news subsystem");
	public static final FacilitiesType UUCP         = new FacilitiesType(8, "[8] UUCP subsystem");
	public static final FacilitiesType ClockDaemon  = new FacilitiesType(9, "[9] clock daemon");

	/**
	 * Codes 10 and 15 repeat the labels of codes 4 and 9; the 2 suffix keeps the constant names
	 * distinct.
	 */
	public static final FacilitiesType SecurityAuth2= new FacilitiesType(10, "[10] security/authorization messages");
	public static final FacilitiesType FTPDaemon    = new FacilitiesType(11, "[11] FTP daemon");
	public static final FacilitiesType NTPSubsystem = new FacilitiesType(12, "[12] NTP subsystem");
	public static final FacilitiesType LogAudit     = new FacilitiesType(13, "[13] log audit");
	public static final FacilitiesType LogAlert     = new FacilitiesType(14, "[14] log alert");
	public static final FacilitiesType ClockDaemon2 = new FacilitiesType(15, "[15] clock daemon");

	/**
	 * Codes 16 to 23 are the eight local-use facilities. Local0 is 16, so LocalN has code 16 + N;
	 * Local5, for example, is 21.
	 */
	public static final FacilitiesType Local0       = new FacilitiesType(16, "[16] local use 0 (local0)");
	public static final FacilitiesType Local1       = new FacilitiesType(17, "[17] local use 1 (local1)");
	public static final FacilitiesType Local2       = new FacilitiesType(18, "[18] local use 2 (local2)");
	public static final FacilitiesType Local3       = new FacilitiesType(19, "[19] local use 3 (local3)");
	public static final FacilitiesType Local4       = new FacilitiesType(20, "[20] local use 4 (local4)");
	public static final FacilitiesType Local5       = new FacilitiesType(21, "[21] local use 5 (local5)");
	public static final FacilitiesType Local6       = new FacilitiesType(22, "[22] local use 6 (local6)");
	public static final FacilitiesType Local7       = new FacilitiesType(23, "[23] local use 7 (local7)");

	/**
	 * defined 24 type object, access through type value.
	 */
	private static final FacilitiesType[] TypeArray = {
			FacilitiesType.Kernel,	FacilitiesType.UserLevel,	FacilitiesType.MailSystem,
			FacilitiesType.SysDaemons,	FacilitiesType.SecurityAuth,
			FacilitiesType.BySyslogd,	FacilitiesType.LinePrinter, FacilitiesType.NetworkNews,
			FacilitiesType.UUCP,		FacilitiesType.ClockDaemon,
			FacilitiesType.SecurityAuth2, FacilitiesType.FTPDaemon, FacilitiesType.NTPSubsystem,
			FacilitiesType.LogAudit,	FacilitiesType.LogAlert,	FacilitiesType.ClockDaemon2,
			FacilitiesType.Local0,		FacilitiesType.Local1,		FacilitiesType.Local2,
			FacilitiesType.Local3,		FacilitiesType.Local4, FacilitiesType.Local5,
			FacilitiesType.Local6, FacilitiesType.Local7 };

	/**
	 * return the corresponding object by type value.
	 * @param type
	 * @return null if parameter type is invalid.
	 */
	public static FacilitiesType getFacilitiesType(int type)
	{
		// The range check runs before indexing. An input of 24 returns null instead of throwing
		// ArrayIndexOutOfBoundsException, while 23 returns TypeArray[23], which is Local7. Callers
		// must handle the null.
		if ((type < 0) || (type > 23))
		{
			return null;
		}
		return TypeArray[type];
	}

	/**
	 * type to string mapping
	 */
	private static final String[] TypeStr = {
			"Kernel",	"UserLevel",	"MailSystem",
		 "SysDaemons",	"SecurityAuth",
		 "BySyslogd",	"LinePrinter",	 "NetworkNews",
		 "UUCP",			"ClockDaemon",
		 "SecurityAuth2",	"FTPDaemon",	"NTPSubsystem",
		 "LogAudit",		"LogAlert",		"ClockDaemon2",
		 "Local0",		"Local1",		 "Local2",
		 "Local3",		"Local4",		 "Local5",
		 "Local6",		"Local7"            };

	/** type value */
	private int type;

	/** description */
	private String info;


	/**
	 * by type to create a FacilitiesType object.
	 * @param type
	 * @param info
	 */
	private FacilitiesType(int type, String info)
	{
		// Does no range check; every call is one of the 24 constants above, and all of them pass
		// codes 0 to 23.
		this.type = type;
		this.info = info;
	}

	/**
	 * get type value.
	 * @return 0~23
	 */
	public int getType()
	{
		return this.type;
	}

	/**
	 * get description string of object type.
	 * @return
	 */
	public String getInfo()
	{
		return this.info;
	}

	/**
	 * get string of type value
	 * @return null if type is invalid.
	 */
	public String toString()
	{
		// Every instance holds a code from 0 to 23, so the lookup returns the short name. For
		// Kernel, type 0 gives TypeStr[0], "Kernel", while getInfo gives "[0] kernel messages".
		if ((this.type < 0) || (this.type > 23))
		{
			return null;
		}
		return TypeStr[this.type];
	}
}
