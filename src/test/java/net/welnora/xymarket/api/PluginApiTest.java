/*
 * Checks that plugin messages survive real Binder marshalling in both directions, that the
 * PluginUtil helpers reach an observer, and that PluginProxy forwards events to the connection
 * that is currently set. The remote helper makes every AIDL call go through a generated Proxy and
 * the stub's onTransact, not a direct Java call. The Observer answers each push with a box whose
 * contents show which helper sent it and what "arg" it carried. The first test sends data through
 * two binders: operator, then observer. On the way it calls back a client Callback that is reached
 * through a third binder.
 */
package net.welnora.xymarket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import net.welnora.xymarket.api.model.CpuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginApiTest {

    /** A binder of another "process": it has no local interface, so asInterface gives a Proxy. */
    private static IBinder remote(final Binder stub) {
        // Nothing is attached to this Binder, so queryLocalInterface gives null and asInterface
        // wraps it in a Proxy. Each call is then written to a Parcel and read back by the stub.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    /** Answers onPush with the data's method and its "arg" value; remembers the last push. */
    static class Observer extends PluginObserver.Stub {
        final List<PluginData> pushed = new ArrayList<>();

        @Override public PluginBox onPush(PluginData data) {
            pushed.add(data);
            // Each branch gives a different kind of box, so a test can tell the helpers apart:
            // CpuInfo for getCpuInfo, a one-element list for queryItems, and "method:arg" for
            // anything else.
            if ("getCpuInfo".equals(data.method)) {
                return new PluginBox(new CpuInfo());
            }
            if ("queryItems".equals(data.method)) {
                return new PluginBox(Collections.singletonList(data.getValue("arg")));
            }
            // For example, method "echo" with arg "v1" gives "echo:v1".
            return new PluginBox(data.method + ":" + data.getValue("arg"));
        }
        @Override public void onPause(String s) { }
        @Override public void onPull(PluginData data) { }
        @Override public void onRegister(String s, String[] as) { }
        @Override public void onResume(String s) { }
        @Override public void onStart(String s) { }
        @Override public void onStop(String s) { }
    }

    @Test
    public void pluginDataCrossesABinderBothWays() throws Exception {
        final List<PluginData> pulled = new ArrayList<>();
        final Observer observer = new Observer();
        PluginOperator.Stub operatorStub = new PluginOperator.Stub() {
            @Override public boolean checkRunning() { return true; }
            @Override public String getClassName() { return "op"; }
            @Override public void pullPlugin(PluginData data) { pulled.add(data); }
            @Override public PluginBox pushPlugin(PluginData data) throws RemoteException {
                // The test expects the callback's putValue("reply", 7) to show up in this data and
                // then reach the observer. That is only possible if the callback transaction
                // writes the changed data back into its reply.
                data.callback.callback(data);
                // The push crosses a second binder here, so the observer gets its own unmarshalled
                // copy of the data.
                return PluginObserver.Stub.asInterface(remote(observer)).onPush(data);
            }
            @Override public void registerObserver(PluginObserver o) { }
            @Override public void stopService() { }
        };
        PluginOperator operator = PluginOperator.Stub.asInterface(remote(operatorStub));
        // If asInterface had returned the stub itself, none of the calls below would go through a
        // Parcel.
        assertTrue(operator != operatorStub);

        final List<String> called = new ArrayList<>();
        PluginData data = PluginData.obtain("src", "dst", "echo").putValue("arg", "v1");
        data.callback = new Callback.Stub() {
            @Override public void callback(PluginData d) {
                called.add(d.method + "/" + d.getValue("arg"));
                d.putValue("reply", 7);
            }
        };
        // The callback is swapped for a Proxy, so it travels inside the parcel as a binder, not as
        // a local object.
        data.callback = Callback.Stub.asInterface(remote((Binder) data.callback));

        PluginBox box = operator.pushPlugin(data);
        assertEquals("echo:v1", box.get());
        assertEquals(Collections.singletonList("echo/v1"), called);
        assertEquals("dst", observer.pushed.get(0).dstCls);
        // The value 7 was set on the callback side. It must survive the callback round trip and
        // then the push to the observer.
        assertEquals(7, observer.pushed.get(0).getValue("reply"));

        operator.pullPlugin(PluginData.obtain("a", "b", "pull").putValue("k", 1L));
        // 1L, not 1, checks that a long value keeps its type across the parcel.
        assertEquals(1L, pulled.get(0).getValue("k"));
        assertEquals("b", pulled.get(0).dstCls);
    }

    @Test
    public void pluginUtilCallsReachTheObserver() {
        Observer observer = new Observer();
        PluginUtil.Invoke arg = d -> d.putValue("arg", "x");
        // The Invoke puts "arg" = "x" before the push, so the observer answers "readSn:x".
        assertEquals("readSn:x", PluginUtil.readSn("1", observer, arg));
        assertTrue(PluginUtil.getCpuInfo("1", observer, null) instanceof CpuInfo);
        assertEquals(Collections.singletonList("x"), PluginUtil.queryItems("1", observer, arg));
        String generic = PluginUtil.invoke("1", "some.Cls", "doIt", observer, arg);
        assertEquals("doIt:x", generic);
        // Index 3 is the fourth push, from invoke; index 0 is the readSn push.
        assertEquals("some.Cls", observer.pushed.get(3).dstCls);
        assertEquals("net.welnora.xymarket.plugin.sysinfo.SysinfoService", observer.pushed.get(0).dstCls);

        // With a null observer, the helper gives null instead of throwing.
        assertNull(PluginUtil.readSn("1", null, arg));
    }

    @Test
    public void pluginProxyPassesToTheConnectionThatIsSet() {
        final List<String> events = new ArrayList<>();
        PluginProxy.setPluginConnection(null);
        // No connection is set yet, so this attach must not be recorded.
        PluginProxy.attachHost(PluginProxy.CLSSYS, null);

        PluginProxy.setPluginConnection(new PluginProxy.PluginConnection() {
            @Override public void onPluginConnected(String classname, PluginOperator operator) {
                events.add("up " + classname);
            }
            @Override public void onPluginDisconnected(String classname) {
                events.add("down " + classname);
            }
        });
        PluginProxy.attachHost(PluginProxy.CLSSYS, null);
        PluginProxy.detachHost(PluginProxy.CLSSYS, null);
        PluginProxy.setPluginConnection(null);
        // The connection was cleared before this detach, so only the two events while it was set
        // should appear.
        PluginProxy.detachHost(PluginProxy.CLSTASK, null);

        assertEquals(List.of("up " + PluginProxy.CLSSYS, "down " + PluginProxy.CLSSYS), events);
    }
}
