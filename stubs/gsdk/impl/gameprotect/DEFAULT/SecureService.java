/*
 * Stand-in for the anti-cheat SDK: it keeps the packet text handed to it (and hands it back to
 * be sent), the priority and the player's user info. Its frame-capture check needs the user info
 * and looks for a frame-capture tool's library in this process's memory map, within the time-out
 * when one is given.
 */
package gsdk.impl.gameprotect.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

public class SecureService implements ISecureService {
    public static final int PARAM_ERROR = -1001;
    private static final String[] CAPTURE_TOOLS = {"renderdoc", "vklayer_capture", "gapii"};

    private byte[] packet = new byte[0];
    private int priority;
    private int userType;
    private String roleId;
    private String serverId;

    @Override
    public byte[] getGPPacketText() {
        return packet.clone();
    }

    @Override
    public GSDKError uploadPacketText(byte[] data) {
        if (data == null || data.length == 0) {
            return new GSDKError(PARAM_ERROR, "empty packet");
        }
        packet = data.clone();
        return new GSDKError(0, "success");
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void setUserInfo(int userType, String roleId, String serverId) {
        this.userType = userType;
        this.roleId = roleId;
        this.serverId = serverId;
    }

    @Override
    public void isFrameCapture(ISecureFrameCaptureCallBack callBack, long timeout) {
        if (roleId == null || roleId.isEmpty()) {
            callBack.onFailure("user info is not set");
            return;
        }
        long start = System.nanoTime();
        String tool;
        try {
            tool = captureTool();
        } catch (IOException e) {
            callBack.onFailure("memory map can't be read: " + e.getMessage());
            return;
        }
        if (timeout > 0 && (System.nanoTime() - start) / 1_000_000 > timeout) {
            callBack.onFailure("time out after " + timeout + " ms");
            return;
        }
        callBack.onSuccess(tool != null, "user " + userType + "/" + roleId + "@" + serverId
                + ", priority " + priority + (tool == null ? ", no capture tool" : ", " + tool));
    }

    @Override
    public void isFrameCapture(ISecureFrameCaptureCallBack callBack) {
        isFrameCapture(callBack, 0);
    }

    /** Visitors may sign in: the stand-in has no risk policy from the server that forbids it. */
    @Override
    public boolean canShowVisitor() {
        return true;
    }

    private static String captureTool() throws IOException {
        for (String line : Files.readAllLines(Paths.get("/proc/self/maps"))) {
            String lower = line.toLowerCase(Locale.ROOT);
            for (String tool : CAPTURE_TOOLS) {
                if (lower.contains(tool)) {
                    return line.substring(line.lastIndexOf(' ') + 1);
                }
            }
        }
        return null;
    }
}
