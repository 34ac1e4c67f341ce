/*
 * Exposes game-info queries over a GBridge tunnel. Each bridge method looks up IGameInfoService
 * through ServiceManager, starts an asynchronous server-list, role-list, combined server-and-role
 * or ping request, and turns the service's answer into a JSONObject. List and combined queries
 * answer once through the caller's GBridgeContext: code 0 and the converted lists on success, or
 * the GSDKError fields on failure. Ping queries instead register the requestPingResult event on
 * this module's tunnel and send one event from each service update through GBridgeManager. Service
 * models are converted with GMGameInfoModelsKt and serialized with JsonMapper, and ping input is
 * first parsed from a JSON array by parse.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;
import com.bytedance.ttgame.module.gameinfo.api.RoleList;
import com.bytedance.ttgame.module.gameinfo.api.ServerInfo;
import com.bytedance.ttgame.module.gameinfo.api.ServerList;
import com.bytedance.ttgame.module.gameinfo.api.ServerRoleList;
import com.bytedance.ttgame.module.main.bridge.model.GMGameInfoModelsKt;
import com.bytedance.ttgame.module.main.bridge.model.GMServerAndRoleModel;
import com.bytedance.ttgame.module.main.bridge.model.GMServerModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Bridge module exposing the server, role and ping queries of {@link IGameInfoService}.
 */
public class GameInfoModule implements BaseModule {

    /**
     * Event name for ping updates. The same constant is both registered and used for every
     * sendEvent, so the two ping methods and the listener on the tunnel must agree on it.
     */
    private static final String PING_RESULT = "requestPingResult";

    /**
     * Tunnel this module is bound to. It is set once in the constructor, returned by
     * getBridgeTunnel and used as the channel for every ping event.
     */
    private String mTunnel;

    /**
     * The tunnel string is stored as given with no check, so whatever value arrives here is what
     * registerEvent and sendEvent later receive.
     */
    public GameInfoModule(String tunnel) {
        mTunnel = tunnel;
    }

    /**
     * Bridge call requestZoneList fetches the server zone list for gameVersion. The method returns
     * at once; the reply is sent later, exactly once, from whichever of the two callbacks the
     * service invokes.
     */
    @GBridgeMethod(callName = "requestZoneList")
    public void fetchServerList(@GBridgeParam("gameVersion") String gameVersion,
                                @GBridgeParam GBridgeContext bridgeContext) {
        // Info-level log under the SdkInteraction tag, which every bridge method in this class
        // shares.
        SdkLog.i("SdkInteraction", "fetchServerList");
        // The service is looked up again on every call rather than kept in a field, so the
        // implementation ServiceManager holds at call time is the one used.
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerList>() {
                    @Override
                    public void onSuccess(ServerList serverList) {
                        // A new result object is built per callback. Success always carries code
                        // 0, so the receiver can tell success from failure by code alone.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch servers list success");
                        // A null serverList still reports success but leaves out the zoneList key,
                        // so a receiver must treat a missing key as no data rather than as an
                        // error.
                        if (serverList != null) {
                            // The zones are converted by transformServerZone and serialized with
                            // JsonMapper.toJson before being added under zoneList.
                            BaseModule.add(result, "zoneList", JsonMapper.toJson(GMGameInfoModelsKt.transformServerZone(serverList.getZoneList())));
                        }
                        // This is the only reply on the success path; onFail below is the other
                        // exit, and the receiver learns of the outcome through the same
                        // callBackResult.
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        JSONObject result = new JSONObject();
                        // A null error still produces a reply: the code falls back to -139999 and
                        // the message to a fixed text, so the caller is never left without an
                        // answer.
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        // The extra error fields are added only when an error object exists; with
                        // a null error the reply holds only code and message.
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        // The failure reply goes through the same callBackResult as success, so
                        // the receiver must tell them apart by code.
                        bridgeContext.callBackResult(result);
                    }
                });
    }

    /**
     * Bridge call requestZoneListWithExtraInfo gives the same success and failure replies as
     * requestZoneList, with extraInfo passed as the trailing argument of getServerList. How
     * extraInfo is used is decided by IGameInfoService.
     */
    @GBridgeMethod(callName = "requestZoneListWithExtraInfo")
    public void fetchServerListWithExtraInfo(@GBridgeParam("gameVersion") String gameVersion, @GBridgeParam("extraInfo") String extraInfo,
                                             @GBridgeParam GBridgeContext bridgeContext){
        // The log text here is the bridge call name, unlike requestZoneList, which logs the Java
        // method name.
        SdkLog.i("SdkInteraction", "requestZoneListWithExtraInfo");
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerList>() {
                    @Override
                    public void onSuccess(ServerList serverList) {
                        // Same reply shape as requestZoneList, so a receiver can read both calls'
                        // results with one parser.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch servers list success");
                        // As in requestZoneList, a null list gives a success reply without a
                        // zoneList key.
                        if (serverList != null) {
                            BaseModule.add(result, "zoneList", JsonMapper.toJson(GMGameInfoModelsKt.transformServerZone(serverList.getZoneList())));
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        // Failure handling is identical to requestZoneList, including the fallback
                        // code and message when error is null.
                        JSONObject result = new JSONObject();
                        // -139999 is the fallback code that every list and combined-query callback
                        // in this class uses when the error is null.
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                }, extraInfo);
    }

    /**
     * Bridge call requestZoneListWithTimeout forwards timeout as the trailing argument of
     * getServerList. The bridge delivers it as a double and nothing here checks it, so zero or
     * negative values reach the service unchanged.
     */
    @GBridgeMethod(callName = "requestZoneListWithTimeout")
    public void fetchServerListWithTimeout(@GBridgeParam("gameVersion") String gameVersion, @GBridgeParam("timeout") double timeout,
                                           @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "requestZoneListWithTimeout");
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerList>() {
                    // The service may answer after the timeout passes either way; this callback
                    // only formats what the service reports.
                    @Override
                    public void onSuccess(ServerList serverList) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch servers list success");
                        if (serverList != null) {
                            // The serialized zone list goes under the same zoneList key as in the
                            // calls without a timeout.
                            BaseModule.add(result, "zoneList", JsonMapper.toJson(GMGameInfoModelsKt.transformServerZone(serverList.getZoneList())));
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        // A timeout, if the service reports one, arrives here like any other
                        // GSDKError; no separate code is chosen in this class.
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                }, timeout);
    }

    /**
     * Bridge call requestZoneListWithTimeoutAndExtraInfo passes both extras, timeout before
     * extraInfo, as trailing arguments of getServerList. The order is fixed by the overload:
     * swapping them would not compile, since one is a double and the other a String.
     */
    @GBridgeMethod(callName = "requestZoneListWithTimeoutAndExtraInfo")
    public void fetchServerListWithTimeoutAndExtraInfo(@GBridgeParam("gameVersion") String gameVersion, @GBridgeParam("timeout") double timeout,
                                                       @GBridgeParam("extraInfo") String extraInfo, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "requestZoneListWithTimeoutAndExtraInfo");
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerList>() {
                    @Override
                    public void onSuccess(ServerList serverList) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch servers list success");
                        // Same null rule as the other zone calls: a null list means success with
                        // no zoneList key.
                        if (serverList != null) {
                            BaseModule.add(result, "zoneList", JsonMapper.toJson(GMGameInfoModelsKt.transformServerZone(serverList.getZoneList())));
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        // One reply per request on this path as well; the method never replies
                        // synchronously.
                        bridgeContext.callBackResult(result);
                    }
                }, timeout, extraInfo);
    }

    /**
     * Bridge call requestRoleList fetches the role list with no game version and replies under the
     * roleList key.
     */
    @GBridgeMethod(callName = "requestRoleList")
    public void fetchRoleList(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "fetchRoleList");
        ServiceManager.get().getService(IGameInfoService.class)
                .getRoleList(new IGameInfoService.GetGameInfoCallback<RoleList>() {
                    @Override
                    public void onSuccess(RoleList roleList) {
                        // Success carries code 0 and a role-specific message, so a receiver can
                        // tell role replies from zone replies by message if needed.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch roles list success");
                        if (roleList != null) {
                            // The raw role list is logged at verbose level before conversion; when
                            // the inner list is null, string concatenation prints it as null.
                            SdkLog.v("SdkInteraction", "roleList:" + roleList.getRoleList());
                            // There are two null checks: a null RoleList and a null inner list
                            // both give a success reply with no roleList key, while an empty inner
                            // list is still converted and sent.
                            if (roleList.getRoleList() != null) {
                                // transformRole converts the service roles to bridge models, which
                                // JsonMapper then serializes under roleList.
                                BaseModule.add(result, "roleList", JsonMapper.toJson(GMGameInfoModelsKt.transformRole(roleList.getRoleList())));
                            }
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        // Failure replies follow the same rules as the zone calls: fallback code
                        // and message on null, extra fields only with an error object.
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                });
    }

    /**
     * Bridge call requestRoleListWithTimeout behaves like requestRoleList, with timeout forwarded
     * as the trailing argument of getRoleList and no check on its value here.
     */
    @GBridgeMethod(callName = "requestRoleListWithTimeout")
    public void fetchRoleListWithTimeout(@GBridgeParam("timeout") double timeout, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "requestRoleListWithTimeout");
        ServiceManager.get().getService(IGameInfoService.class)
                .getRoleList(new IGameInfoService.GetGameInfoCallback<RoleList>() {
                    @Override
                    public void onSuccess(RoleList roleList) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch roles list success");
                        // Same two-level null check as requestRoleList, so a missing roleList key
                        // never means failure.
                        if (roleList != null) {
                            SdkLog.v("SdkInteraction", "roleList:" + roleList.getRoleList());
                            if (roleList.getRoleList() != null) {
                                BaseModule.add(result, "roleList", JsonMapper.toJson(GMGameInfoModelsKt.transformRole(roleList.getRoleList())));
                            }
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                }, timeout);
    }

    /**
     * Bridge call requestServerAndRole makes one request that returns both zones and roles, packed
     * into a GMServerAndRoleModel under the single key serverAndRole.
     */
    @GBridgeMethod(callName = "requestServerAndRole")
    public void fetchServerAndRoleList(@GBridgeParam("gameVersion") String gameVersion,
                                       @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "requestServerAndRole");
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerAndRoleList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerRoleList>() {
                    @Override
                    public void onSuccess(ServerRoleList serverRoleList) {
                        // The success message differs from the zone-only and role-only calls, but
                        // code 0 is the same.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch server and roles list success");
                        // When serverRoleList itself is null, the reply is success with no
                        // serverAndRole key.
                        if (serverRoleList != null) {
                            // Unlike the zone-only calls, a null server list is replaced here by
                            // an empty list, so serverAndRole always holds both parts once
                            // serverRoleList is non-null.
                            List zoneList = serverRoleList.getServerList() != null ?
                                    GMGameInfoModelsKt.transformServerZone(serverRoleList.getServerList()) : Collections.emptyList();

                            // Roles follow the same rule: for example, two zones with a null role
                            // list yield two converted zones and an empty role list.
                            List roleList = serverRoleList.getRoleList() != null ?
                                    GMGameInfoModelsKt.transformRole(serverRoleList.getRoleList()) : Collections.emptyList();
                            // Both lists are wrapped in one model and serialized as a single
                            // value, so receivers read zones and roles from the same field.
                            BaseModule.add(result, "serverAndRole", JsonMapper.toJson(new GMServerAndRoleModel(zoneList, roleList)));
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        // Failure handling matches every other list callback, so one error parser
                        // serves all of them.
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                });
    }

    /**
     * Bridge call requestServerAndRoleWithExtraInfo behaves like requestServerAndRole, with
     * extraInfo as the trailing argument of getServerAndRoleList.
     */
    @GBridgeMethod(callName = "requestServerAndRoleWithExtraInfo")
    public void fetchServerAndRoleListWithExtraInfo(@GBridgeParam("gameVersion") String gameVersion, @GBridgeParam("extraInfo") String extraInfo,
                                                    @GBridgeParam GBridgeContext bridgeContext){
        SdkLog.i("SdkInteraction", "requestServerAndRoleWithExtraInfo");
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerAndRoleList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerRoleList>() {
                    @Override
                    public void onSuccess(ServerRoleList serverRoleList) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch server and roles list success");
                        if (serverRoleList != null) {
                            // Empty-list substitution as in requestServerAndRole keeps the
                            // combined model complete even when one part is missing.
                            List zoneList = serverRoleList.getServerList() != null ?
                                    GMGameInfoModelsKt.transformServerZone(serverRoleList.getServerList()) : Collections.emptyList();

                            List roleList = serverRoleList.getRoleList() != null ?
                                    GMGameInfoModelsKt.transformRole(serverRoleList.getRoleList()) : Collections.emptyList();
                            BaseModule.add(result, "serverAndRole", JsonMapper.toJson(new GMServerAndRoleModel(zoneList, roleList)));
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                }, extraInfo);
    }

    /**
     * Bridge call requestServerAndRoleWithTimeout behaves like requestServerAndRole, with timeout
     * forwarded unchecked as the trailing argument of getServerAndRoleList.
     */
    @GBridgeMethod(callName = "requestServerAndRoleWithTimeout")
    public void fetchServerAndRoleListWithTimeout(@GBridgeParam("gameVersion") String gameVersion, @GBridgeParam("timeout") double timeout,
                                                  @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "requestServerAndRoleWithTimeout");
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerAndRoleList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerRoleList>() {
                    @Override
                    public void onSuccess(ServerRoleList serverRoleList) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch server and roles list success");
                        // The null server list and null role list are each replaced independently,
                        // so one can be present while the other is empty.
                        if (serverRoleList != null) {
                            List zoneList = serverRoleList.getServerList() != null ?
                                    GMGameInfoModelsKt.transformServerZone(serverRoleList.getServerList()) : Collections.emptyList();

                            List roleList = serverRoleList.getRoleList() != null ?
                                    GMGameInfoModelsKt.transformRole(serverRoleList.getRoleList()) : Collections.emptyList();
                            BaseModule.add(result, "serverAndRole", JsonMapper.toJson(new GMServerAndRoleModel(zoneList, roleList)));
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                }, timeout);
    }

    /**
     * Bridge call requestServerAndRoleWithTimeoutAndExtraInfo passes timeout and then extraInfo to
     * getServerAndRoleList, in the same order as the zone-list variant.
     */
    @GBridgeMethod(callName = "requestServerAndRoleWithTimeoutAndExtraInfo")
    public void fetchServerAndRoleListWithTimeoutAndExtraInfo(@GBridgeParam("gameVersion") String gameVersion,  @GBridgeParam("timeout") double timeout,
                                                              @GBridgeParam("extraInfo") String extraInfo, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "requestServerAndRoleWithTimeoutAndExtraInfo");
        ServiceManager.get().getService(IGameInfoService.class)
                .getServerAndRoleList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerRoleList>() {
                    @Override
                    public void onSuccess(ServerRoleList serverRoleList) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch server and roles list success");
                        if (serverRoleList != null) {
                            List zoneList = serverRoleList.getServerList() != null ?
                                    GMGameInfoModelsKt.transformServerZone(serverRoleList.getServerList()) : Collections.emptyList();

                            List roleList = serverRoleList.getRoleList() != null ?
                                    GMGameInfoModelsKt.transformRole(serverRoleList.getRoleList()) : Collections.emptyList();
                            // The same serverAndRole key is used by all four combined calls, so
                            // the receiver's parser does not depend on which variant was called.
                            BaseModule.add(result, "serverAndRole", JsonMapper.toJson(new GMServerAndRoleModel(zoneList, roleList)));
                        }
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        JSONObject result = new JSONObject();
                        int errorCode = (error != null) ? error.getCode() : -139999;
                        String errorMessage = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", errorCode);
                        BaseModule.add(result, "message", errorMessage);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        bridgeContext.callBackResult(result);
                    }
                }, timeout, extraInfo);
    }


    /**
     * Bridge call requestPing parses the servers JSON, starts pinging, and reports each update as
     * a requestPingResult event on this module's tunnel. The method takes no GBridgeContext, so
     * there is no one-shot reply.
     */
    @GBridgeMethod(callName = "requestPing")
    public void pingServerList(@GBridgeParam("servers") String servers) {
        SdkLog.i("SdkInteraction", "pingServerList");
        // Parsing runs before anything is registered, so an exception from parse leaves the event
        // unregistered and no ping started.
        List<ServerInfo> infos = parse(servers);
        IGameInfoService service = ServiceManager.get().getService(IGameInfoService.class);
        // Registration comes before pingServerList so the event is known on the tunnel before the
        // first update is sent; each call registers it again.
        GBridgeManager.registerEvent(mTunnel, PING_RESULT);
        // A null servers string has become an empty list by this point, and that empty list is
        // still handed to the service.
        service.pingServerList(infos,
                new IPingServerCallback() {
                    @Override
                    public void onUpdatePing(ServerInfo server, GSDKError error, boolean finish) {
                        // Each update builds its own result object. The error fields are sent with
                        // every update, together with the pinged server and the finish flag.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", error.getCode());
                        BaseModule.add(result, "message", error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        // The pinged ServerInfo is turned back into a bridge model by the
                        // transform overload that takes a ServerInfo, then serialized under
                        // server.
                        BaseModule.add(result, "server", JsonMapper.toJson(GMGameInfoModelsKt.transform(server)));
                        // finish is copied from the service callback for the receiver to act on.
                        BaseModule.add(result, "finish", finish);
                        // The event goes out on the same mTunnel and PING_RESULT pair registered
                        // above.
                        GBridgeManager.sendEvent(mTunnel, PING_RESULT, result);
                    }
                });
    }

    /**
     * Bridge call requestPingWithTimeout follows the same flow as requestPing, with timeout
     * forwarded as the last argument of pingServerList. Both ping calls share the
     * requestPingResult event, so updates from overlapping pings can be told apart only by their
     * server field.
     */
    @GBridgeMethod(callName = "requestPingWithTimeout")
    public void pingServerListWithTimeout(@GBridgeParam("servers") String servers, @GBridgeParam("timeout") double timeout) {
        SdkLog.i("SdkInteraction", "pingServerListWithTimeout");
        // Parsing runs before registration here too, so a parse failure leaves nothing started.
        List<ServerInfo> infos = parse(servers);
        IGameInfoService service = ServiceManager.get().getService(IGameInfoService.class);
        GBridgeManager.registerEvent(mTunnel, PING_RESULT);
        service.pingServerList(infos,
                new IPingServerCallback() {
                    @Override
                    public void onUpdatePing(ServerInfo server, GSDKError error, boolean finish) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", error.getCode());
                        BaseModule.add(result, "message", error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        BaseModule.add(result, "server", JsonMapper.toJson(GMGameInfoModelsKt.transform(server)));
                        BaseModule.add(result, "finish", finish);
                        // Updates are sent with the same shape as in requestPing, so one listener
                        // handles both calls.
                        GBridgeManager.sendEvent(mTunnel, PING_RESULT, result);
                    }
                }, timeout);
    }

    // Converts the JSON server array sent over the bridge into service-level ServerInfo objects.
    private List<ServerInfo> parse(String data) {
        // A null string returns an empty immutable list before any JSON parsing, so callers must
        // not add to the result.
        if (data == null) {
            return Collections.emptyList();
        }
        // The anonymous TypeToken subclass captures the generic List<GMServerModel> type, which a
        // plain class literal cannot express because of erasure.
        Type listType = new TypeToken<List<GMServerModel>>() {
        }.getType();
        // The input must be a JSON array of server objects; for example, an array of two objects
        // yields two GMServerModel items. Any exception from fromJson reaches the bridge caller,
        // since nothing here catches it.
        List<GMServerModel> servers = GSON.fromJson(data, listType);
        // A JSON null or an empty array also ends in an empty list, so the service never receives
        // null from this method.
        if (servers == null || servers.isEmpty()) {
            return Collections.emptyList();
        }
        // The list is sized to the parsed count, and items keep their input order, so the i-th
        // ServerInfo matches the i-th JSON entry.
        List<ServerInfo> result = new ArrayList<>(servers.size());
        for (GMServerModel server : servers) {
            result.add(GMGameInfoModelsKt.transform(server));
        }
        return result;
    }

    @Override
    public String getBridgeTunnel() {
        // Returns the tunnel given to the constructor, which ties this module to that channel.
        return mTunnel;
    }
}
