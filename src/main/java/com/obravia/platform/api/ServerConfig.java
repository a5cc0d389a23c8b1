/*
 * Holds process-wide server settings in a singleton. It picks the server host from the system
 * language and serverMode, and keeps lists of type 3 and type 4 servers with a current choice for
 * each. It also stores a resolved IP address per host. getInstance refreshes the locale on every
 * call, but the host is chosen only for the first locale, or the first one after reset. getServer
 * and switchServer walk the lists that setServers fills, and the host is shared through a static
 * field.
 */
package com.obravia.platform.api;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.obravia.platform.api.model.ServerInfo;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.log.IpStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServerConfig {

    /**
     * True only when the latest updateLocale saw a different language after an earlier locale;
     * each call resets it first.
     */
    private boolean localeChanged;

    private static ServerConfig instance;

    public static int serverMode = 100;
    public static boolean debugMode;

    private ServerInfo selectedType3Server;

    private ServerInfo selectedType4Server;

    private List<ServerInfo> type3Servers = new ArrayList<>();

    private List<ServerInfo> type4Servers = new ArrayList<>();

    private static String serverHost;

    private ServerConfig(Locale locale) {
        updateLocale(locale);
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later calls re-read the
     * system locale each time.
     */
    public static synchronized ServerConfig getInstance() {
        if (null == instance)
            instance = new ServerConfig(getSystemLocale());
        else
            instance.updateLocale(getSystemLocale());
        return instance;
    }

    private ServerInfo nextServer(List<ServerInfo> servers, ServerInfo currentServer) {
        // Steps through the list in a circle: with [a, b, c] and current c, index 2+1 reaches the
        // size and wraps to a. A null or unknown current gives the first entry, and the list must
        // not be empty.
        int i = servers.indexOf(currentServer);
        if (i >= 0) {
            i++;
            return i < servers.size() ? servers.get(i) : servers.get(0);
        } else {
            return servers.get(0);
        }
    }

    public static boolean isChinese(Locale locale) {
        // Compares only the language code, so every region of "zh" counts.
        return locale != null && locale.getLanguage() != null && locale.getLanguage().equals("zh");
    }

    public static boolean isSameLanguage(Locale l1, Locale l2) {
        // Returns false if either locale is null, so the first updateLocale call, with no stored
        // locale, always proceeds.
        return l1 != null && l2 != null && l1.getLanguage().equals(l2.getLanguage());
    }

    public static Locale getSystemLocale() {
        Locale l;
        // From API 24, the first entry of the user's locale list is used.
        if (Build.VERSION.SDK_INT >= 24) {
            l = LocaleList.getDefault().get(0);
        } else {
            l = Locale.getDefault();
        }
        return l;
    }

    private Locale locale;
    private void updateLocale(Locale locale) {
        localeChanged = false;
        if (isSameLanguage(this.locale, locale)) {
            return;
        }
        // Once a locale is stored, a language change only records the new locale and sets the
        // flag; the host chosen earlier stays.
        if (this.locale != null) {
            this.locale = locale;
            localeChanged = true;
            return;
        }
        this.locale = locale;
        String host;
        DevLog.debug("Language", "SDK select=" + this.locale + "::" + serverMode);

        // serverMode 100 and 96 choose by language, Chinese versus other, and the other listed
        // modes fix the host. An unlisted mode returns without touching serverHost, leaving any
        // previous host or null.
        if (ServerConfig.serverMode == 100) {
            host = isChinese(locale) ? "cn-server.example" : "en-server.example";
        } else if (ServerConfig.serverMode == 101) {
            host = "en-server.example";
        } else if (ServerConfig.serverMode == 102) {
            host = "cn-server.example";
        } else if (ServerConfig.serverMode == 99) {
            host = "192.168.20.176";
        } else if (ServerConfig.serverMode == 98) {
            host = "203.0.113.10";
        } else if (ServerConfig.serverMode == 97) {
            host = "203.0.113.20";
        } else if (ServerConfig.serverMode == 96) {
            host = isChinese(locale) ? "203.0.113.10" : "203.0.113.20";
        } else {
            return;
        }

        serverHost = host;
    }

    /**
     * Maps the current host to a key name; an unlisted or unset host gives null.
     */
    public static String getUrlKey() {
        if (TextUtils.equals(serverHost, "en-server.example")) {
            return "EN_URL";
        } else if (TextUtils.equals(serverHost, "cn-server.example")) {
            return "CN_URL";
        } else if (TextUtils.equals(serverHost, "192.168.20.176")) {
            return "TEST_URL_LAN";
        } else if (TextUtils.equals(serverHost, "203.0.113.10")) {
            return "TEST_URL_NET_CN";
        } else if (TextUtils.equals(serverHost, "203.0.113.20")) {
            return "TEST_URL_NET_EN";
        }
        return null;
    }

    public synchronized ServerInfo getServer(int type) {
        if (3 == type) {
            if (selectedType3Server != null)
                return selectedType3Server;
            // The loop returns on its first element, so the first list entry becomes the cached
            // choice. An empty list, or a type other than 3 or 4, gives null.
            for (ServerInfo server : type3Servers) {
                selectedType3Server = server;
                return selectedType3Server;
            }
        } else if (4 == type) {
            if (selectedType4Server != null)
                return selectedType4Server;
            for (ServerInfo server : type4Servers) {
                selectedType4Server = server;
                return selectedType4Server;
            }
        }
        return null;
    }

    public void putIpAddress(String address) {
        DevLog.error("DEV_JNI", "--JAVA--putIpAddress="+address);
        // Uses the host as both storage keys, so each saved address belongs to one host, and
        // getIpAddress finds it only while serverHost is the same.
        IpStorage.save(
                PlatformConfig.getContext(), serverHost, serverHost, address);
    }

    /**
     * Static; each getIpAddress call sets it to whether it loaded a non-empty address.
     */
    public static boolean ipAddressValid;

    public synchronized void setServers(List<ServerInfo> servers) {
        // Selections are cleared even when the new list is null or empty. In that case the old
        // lists remain and getServer falls back to their first entry.
        this.selectedType3Server = null;
        this.selectedType4Server = null;
        if (servers != null && servers.size() > 0) {
            this.type3Servers.clear();
            this.type4Servers.clear();
            for (ServerInfo server : servers) {
                // Servers of any other type are ignored.
                if (3 == server.serverType) {
                    this.type3Servers.add(server);
                } else if (4 == server.serverType) {
                    this.type4Servers.add(server);
                }
            }
        }
    }

    public synchronized void switchServer(int type) {
        // The size checks keep nextServer from being called on an empty list, and an unknown type
        // does nothing.
        if (3 == type && type3Servers.size() > 0)
            selectedType3Server = nextServer(type3Servers, selectedType3Server);
        else if (4 == type && type4Servers.size() > 0)
            selectedType4Server = nextServer(type4Servers, selectedType4Server);
    }

    public String getIpAddress() {
        String ipAddress = IpStorage.load(
                PlatformConfig.getContext(), serverHost, serverHost);
        DevLog.error("DEV_JNI", "--JAVA--getIpAddress="+ipAddress);
        ipAddressValid = !TextUtils.isEmpty(ipAddress);
        return ipAddress;
    }

    public String getHost() {
        return serverHost;
    }

    /**
     * Forgets the locale so the next getInstance call treats it as the first one and picks the
     * host again.
     */
    public void reset() {
        localeChanged = false;
        locale = null;
    }

}
