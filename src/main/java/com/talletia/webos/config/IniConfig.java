/*
 * Parses an INI file into one table per section, keyed by the trimmed header line with its
 * brackets, and serves string and int lookups with defaults. The shared instance from getInstance
 * reads webos.ini from the classpath; the public constructor reads a given file path. Parsing
 * happens once, at construction. The section getters add brackets around the requested name to
 * match the stored keys.
 */
package com.talletia.webos.config;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Title: ZXIN-WebOS</p>
 * <p>Description: WebOS解析WebOS.ini配置文件，支持config的section段解析和访问</p>
 */
public final class IniConfig {
    private static final String defautFileName = "webos.ini";

    private static log LogWriter = LogInterface.LogWriter;

    private static IniConfig instance = null;
    //存放所有的section集合
    //格式为{ini config section1=hashtable1, ini config section2=hashtable2, ...}
    private Hashtable sectionTable = null;

    private String file = null;

    /**
     * When webos.ini is not on the classpath, nothing is parsed and every lookup returns its
     * default.
     */
    private IniConfig() {
        sectionTable = new Hashtable();

        URL confURL = IniConfig.class.getClassLoader().getResource(defautFileName);
        if (confURL != null) {
            try {
                // Going through URI decodes escaped characters such as %20 into a real path; the
                // raw URL file part is the fallback when conversion fails.
                this.file = new File(confURL.toURI()).getPath();
            } catch (Exception e) {
                this.file = confURL.getFile();
            }
            LogInterface.LogWriter.notice("Read INI config file[" + this.file + "]", LogInterface.configFileN);
            decodeProfileSection();
        }
    }

    /**
     * Parses immediately; an unreadable path is logged and leaves sectionTable empty.
     */
    public IniConfig(String file) {
        sectionTable = new Hashtable();

        this.file = file;
        decodeProfileSection();
    }

    public static IniConfig getInstance() {
        if (instance == null) {
            instance = new IniConfig();
        }

        return instance;
    }

    /**
     * 从Hashtable中取得变量值
     * @param table Hashtable
     * @param variable String
     * @param defaultValue String
     * @return String
     */
    public static String getHashString(Hashtable table, String variable, String defaultValue) {
        // A null table or variable, or a missing key, all yield the default.
        String s = defaultValue;

        if ((table != null) && (variable != null)) {
            s = (String) table.get(variable);

            s = ((s == null) ? (defaultValue) : (s));
        }
        return s;
    }

    /**
     * 从Hashtable中取得数字值
     * @param table Hashtable
     * @param variable String
     * @param defaultValue int
     * @return int
     */
    public static int getHashInt(Hashtable table, String variable, int defaultValue) {
        if ((table != null) && (variable != null)) {
            try {
                String s = (String) table.get(variable);

                if (s != null) {
                    // "8080" gives 8080; non-numeric text is logged and the default is returned.
                    defaultValue = Integer.parseInt(s);
                }
            } catch (Exception ex) {
                LogInterface.error("IniConfig getHashInt error: " + variable, ex, LogInterface.numFormatE);
            }
        }

        return defaultValue;
    }

    /**
     * 解析配置文件，按section段落存储
     */
    private void decodeProfileSection() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String section = null;
            String strLine;
            // Key lines that come before the first header stay in this table and end up in the
            // first section; with no header at all they are discarded.
            Hashtable table = new Hashtable();
            while ((strLine = bufferedReader.readLine()) != null) {
                // 去除行首行尾多余的空格
                strLine = strLine.trim();
                // Only lines starting with ';' count as comments; a line such as "#a=b" is stored
                // under the key "#a".
                if (strLine.startsWith(";")) {
                    continue;
                }
                // Matches whole lines from '[' to ']', so "[ general ]" is stored with its inner
                // spaces and is found only by asking for " general ".
                Pattern pattern = Pattern.compile("\\[\\s*.*\\s*\\]");
                Matcher matcher = pattern.matcher(strLine);
                if (matcher.matches()) {
                    // 是新的section，则放入一个散列表中保存
                    if (section != null) {
                        // A repeated header replaces the earlier section's table, because put
                        // overwrites the key.
                        sectionTable.put(section, table);
                        table = new Hashtable();
                    }
                    section = strLine;
                } else {
                    // 查找变量，判断是否有效；
                    strLine = strLine.trim();
                    // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; blank
                    // lines and lines without '=' are skipped.
                    int idx = strLine.indexOf("=");
                    if (idx == -1) {
                        continue;
                    }
                    // 字符串行位于等号的左侧，变量名
                    String paraName = strLine.substring(0, idx).trim();
                    // 字符串行位于等号的右侧，变量值
                    String value = strLine.substring(idx + 1).trim();

                    //将配置存入table内, 相同配置名只保存最后一个配置值
                    table.put(paraName, value);
                }
            }

            // The last section is stored here, since no later header triggers the put.
            if (section != null) {
                sectionTable.put(section, table);
            }
        } catch (Exception e) {
            // On a read error, sections already stored are kept and the section being read is
            // lost.
            LogInterface.error("decode config[" + file + "] error: ", e, LogInterface.iniParseE);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ex) {
                LogInterface.error("close bufferedReader error: ", ex, LogInterface.IOExceptionE);
            }
        }
    }

    public String getProfileString(String section, String variable, String defaultValue) {
        // Asking for section "general" looks up the key "[general]".
        Hashtable table = (Hashtable) sectionTable.get("[" + section + "]");
        String s = defaultValue;
        if ((table != null) && (variable != null)) {
            s = (String) table.get(variable);
            s = ((s == null) ? (defaultValue) : (s));
        }
        return s;
    }

    public int getProfileInt(String section, String variable, int defaultValue) {
        try {
            Hashtable table = (Hashtable) sectionTable.get("[" + section + "]");
            if ((table != null) && (variable != null)) {
                String s = (String) table.get(variable);
                if (s != null) {
                    // Non-numeric text is logged and the default is returned.
                    defaultValue = Integer.parseInt(s);
                }
            }
        } catch (Exception ex) {
            LogInterface.error("IniConfig getProfileInt error: " + section + ", " + variable, ex, LogInterface.numFormatE);
        }
        return defaultValue;
    }

    /**
     * 取得指定section段落的hashtable
     * @param section String
     * @return Hashtable
     */
    public Hashtable getSection(String section) {
        // Returns the stored table itself, or null when the section does not exist.
        Hashtable table = (Hashtable) sectionTable.get("[" + section + "]");
        return table;
    }

    public static void main(String[] args) {
        try {
            IniConfig config = new IniConfig("C:\\Zxin10\\etc\\win_mgt.ini");
            // The name has a trailing space, so it looks up "[general ]", a different key from
            // "[general]".
            LogWriter.debug(config.getProfileString("general ", "a", "111"), -1);
            LogWriter.debug(config.getProfileString("module2", "module", "222"), -1);

            config = IniConfig.getInstance();
            LogWriter.debug(config.getProfileString("WinMgt", "name-module-post", "111"), -1);
        } catch (Exception ex) {
            LogInterface.error("", ex, -1);
        }
    }
}
