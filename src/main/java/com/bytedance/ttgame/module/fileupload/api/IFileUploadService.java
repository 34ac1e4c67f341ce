/*
 * One call names the file type, the scene, extra parameters and the path, and reports the outcome
 * through Callback.
 */
package com.bytedance.ttgame.module.fileupload.api;

import java.util.Map;

/**
 * Uploads a file from the device to the game's server.
 */
public interface IFileUploadService {
    void uploadFileAtPath(String fileType, String scene, Map<String, String> extraParams,
                          String filePath, Callback callback);
}
