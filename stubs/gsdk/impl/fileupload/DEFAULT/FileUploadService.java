/*
 * Stand-in for the maker's upload server: it reads the whole file at the given path, as an upload
 * would, and succeeds when the file could be read.
 */
package gsdk.impl.fileupload.DEFAULT;

import com.bytedance.ttgame.module.fileupload.api.Callback;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class FileUploadService implements IFileUploadService {
    @Override
    public void uploadFileAtPath(String fileType, String scene, Map<String, String> extraParams,
                                 String filePath, Callback callback) {
        boolean success;
        try {
            Files.readAllBytes(Paths.get(filePath));
            success = true;
        } catch (IOException | RuntimeException e) {
            success = false;
        }
        callback.onResult(success);
    }
}
