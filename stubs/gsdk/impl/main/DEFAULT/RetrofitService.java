/*
 * Stand-in for the network to the maker's servers: a client for the GSDK server URL reaches the
 * goods server stand-in; any other server or API is not there.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.channel.pay.api.IQueryProductApi;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import gsdk.impl.pay.DEFAULT.GoodsServer;

public class RetrofitService implements IRetrofitService {
    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        return new IRetrofit() {
            @Override
            public <T> T create(Class<T> api) {
                if (api == IQueryProductApi.class && ChannelConstants.GSDK_SERVER_URL.equals(baseUrl)) {
                    return api.cast(new GoodsServer());
                }
                throw new IllegalArgumentException("no server for " + api.getName() + " at " + baseUrl);
            }
        };
    }
}
