/*
 * Loads the centre list shipped with the app through the Robolectric application and checks that
 * it holds one entry whose attributes come back from the expected getters.
 */
package com.talletia.mspice.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talletia.mspice.bean.AddressIpsBean;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The shipped centre list: each attribute lands in the field its readers take it from. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class IpConfigLoaderTest {

    @Test
    public void readsTheShippedCentres() {
        List<AddressIpsBean> centres = IpConfigLoader.getIpConfigs(RuntimeEnvironment.getApplication());
        assertEquals(1, centres.size());
        AddressIpsBean local = centres.get(0);
        assertEquals("Local centre", local.getName());
        assertEquals("127.0.0.1", local.getIraiIp());
        assertEquals("1", local.getSimpleName());
        assertEquals("Local", local.getEnglishName());
        assertEquals("Local centre", local.getDisplayName());
        // The value 8443 is read through getIraiDomain, while the address comes from getIraiIp.
        assertEquals("8443", local.getIraiDomain());
        // The modify flag reads as an empty string, not null.
        assertEquals("", local.getModifyFlag());
    }
}
