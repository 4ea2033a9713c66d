/*
 * Runs under Robolectric and checks that ProcessNameUtil takes the pid set on ShadowProcess, that
 * getProcessName matches this JVM's /proc/self/cmdline, and that readProcessName gives null for
 * pid 0 and for Integer.MAX_VALUE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ProcessNameUtilTest {

    @Test
    public void readsThisProcessNameFromProc() throws Exception {
        // Robolectric's Process.myPid() is 0 (which reads nothing) until set; give it the JVM's
        // own pid before ProcessNameUtil first takes it.
        int jvmPid = (int) ProcessHandle.current().pid();
        ShadowProcess.setPid(jvmPid);
        // trim() drops the trailing NUL of /proc/self/cmdline, since it strips any end char up to
        // a space; NULs between arguments stay in the expected text.
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/self/cmdline"))).trim();

        assertEquals(jvmPid, ProcessNameUtil.pid);
        ProcessNameUtil.processName = null;
        assertEquals(cmdline, ProcessNameUtil.getProcessName());
        assertNull(ProcessNameUtil.readProcessName(0));
        assertNull(ProcessNameUtil.readProcessName(Integer.MAX_VALUE));
    }
}
