/*
 * Stand-in for the maker's notice server: the bulletins come from notices.json beside this file,
 * and it answers those of the requested language and scene. A request without a language is
 * refused.
 */
package gsdk.impl.notice.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.notice.api.INoticeService;
import com.bytedance.ttgame.module.notice.api.ResponseData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeService implements INoticeService {
    public static final String NOTICES_FILE = "stubs/gsdk/impl/notice/DEFAULT/notices.json";
    public static final int BAD_REQUEST = -6001;

    @Override
    public void fetchNotices(Context context, Map<String, String> params, FetchNoticesCallback callback) {
        String language = params.get("game_language");
        if (language == null || language.isEmpty()) {
            callback.onFail(new GSDKError(BAD_REQUEST, "game_language is empty"));
            return;
        }
        List<ResponseData.Notice> all;
        try (Reader reader = Files.newBufferedReader(Paths.get(NOTICES_FILE))) {
            all = new Gson().fromJson(reader, new TypeToken<List<ResponseData.Notice>>() { }.getType());
        } catch (IOException e) {
            callback.onFail(new GSDKError(BAD_REQUEST, "notices can't be read", 0, e.toString()));
            return;
        }
        ResponseData data = new ResponseData();
        data.notices = new ArrayList<>();
        for (ResponseData.Notice notice : all) {
            if (language.equals(notice.language) && params.get("scene").equals(String.valueOf(notice.scene))) {
                data.notices.add(notice);
            }
        }
        callback.onSuccess(data);
    }
}
