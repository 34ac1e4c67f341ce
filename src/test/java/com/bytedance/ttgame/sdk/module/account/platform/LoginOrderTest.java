/*
 * Runs AccountConstants.refreshSortWithCloud against dynamic-proxy cloud and secure services whose
 * answers come from the loginList and canShowVisitor fields, then compares the platform names left
 * in AuthConfig.sort. The order depends on static AuthConfig fields, which is why clear resets
 * sortConfig after each test.
 */
package com.bytedance.ttgame.sdk.module.account.platform;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants.AuthConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login order: cloud list, else the local order, else the default list, then the drops. */
@RunWith(RobolectricTestRunner.class)
public class LoginOrderTest {
    /**
     * Returned for fetchValue("login_list"); while it is null the cloud gives no list and the
     * local order is used.
     */
    private Object loginList;
    private boolean canShowVisitor = true;

    /** A service whose one asked-for member answers from this test's fields. */
    private <T> void register(Class<T> service) {
        // Every other method, and fetchValue with any other key, returns null; the Object cast
        // boxes canShowVisitor so both branches of the conditional are objects.
        ModuleManager.INSTANCE.registerService(service, service.cast(Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) ->
                        method.getName().equals("fetchValue") && "login_list".equals(args[0]) ? loginList
                                : method.getName().equals("canShowVisitor") ? (Object) canShowVisitor : null)));
    }

    /**
     * Registers both proxies again before each refresh, then returns the static sort that the
     * refresh wrote.
     */
    private List<String> refresh() {
        register(ICloudService.class);
        register(ISecureService.class);
        AccountConstants.refreshSortWithCloud();
        return AuthConfig.sort;
    }

    @After
    public void clear() {
        AuthConfig.sortConfig = null;
    }

    @Test
    public void cloudListKeepsKnownRegisteredPlatforms() {
        // Two of the six ids yield no name, and the remaining four keep the cloud's order.
        loginList = Arrays.asList(4, 99, 2, 5, 1, 6);
        assertEquals(Arrays.asList("line", "google", "visitor", "kakaotalk"), refresh());
        // An empty cloud list is taken as is and gives an empty order rather than falling back.
        loginList = new ArrayList<Integer>();
        assertEquals(Arrays.asList(), refresh());
    }

    @Test
    public void localOrderThenDefaultsWithDrops() {
        // With no cloud list the local order is used; vk is dropped while the rest keep their
        // local positions.
        AuthConfig.sortConfig = new ArrayList<>(Arrays.asList("kakaotalk", "visitor", "vk", "facebook"));
        assertEquals(Arrays.asList("kakaotalk", "visitor", "facebook"), refresh());

        // A blank entry means the local order is not used, so the expected names follow the
        // default list, from which visitor (canShowVisitor false) and facebook (empty id) are
        // dropped.
        AuthConfig.sortConfig = new ArrayList<>(Arrays.asList(" ", "line"));
        canShowVisitor = false;
        AuthConfig.facebookPlatFormId = "";
        assertEquals(Arrays.asList("google", "line", "kakaotalk"), refresh());
    }
}
