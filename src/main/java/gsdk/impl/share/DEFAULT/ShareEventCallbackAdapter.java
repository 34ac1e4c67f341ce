/*
 * Adapts events raised through TTShareEventCallback onto the callback object given at
 * construction, converting results, models and enum values into that callback's types. When the
 * wrapped callback is null, each forwarded event is dropped. The four static switch methods
 * translate the permission and download enums in both directions by matching constant names.
 */
package gsdk.impl.share.DEFAULT;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

public class ShareEventCallbackAdapter implements TTShareEventCallback {
	private com.bytedance.ug.sdk.share.api.callback.l callback;

	public ShareEventCallbackAdapter(com.bytedance.ug.sdk.share.api.callback.l callback) {
		this.callback = callback;
	}

	@Override
	public void onShareResultEvent(TTShareResult result) {
		if (callback != null) {
			// The wrapped result is built from the error code and from the channel given by
			// TTShareItemType.getChannel(result.shareType), passed through getShareItemType. The
			// message, transaction, detail code and extra bundle are then copied over, so
			// result.error must be non-null.
			com.bytedance.ug.sdk.share.api.entity.l ugResult = new com.bytedance.ug.sdk.share.api.entity.l(
					result.error.getCode(),
					com.bytedance.ug.sdk.share.api.panel.d.getShareItemType(TTShareItemType.getChannel(result.shareType)));
			ugResult.errorMsg = result.error.getMessage();
			ugResult.transaction = result.transaction;
			ugResult.detailErrorCode = result.detailErrorCode;
			ugResult.extraBundle = result.extraBundle;
			callback.onShareResultEvent(ugResult);
		}
	}

	@Override
	public void onPermissionGrantedEvent(TTSharePermissionType type, TTShareModel model, String extra) {
		if (callback != null) {
			// Both model-carrying events convert the model with
			// ShareModelConverter.toUgShareModel, using an empty second argument, before
			// forwarding.
			com.bytedance.ug.sdk.share.api.entity.h ugModel = ShareModelConverter.toUgShareModel(model, "");
			callback.onPermissionEvent(toUgPermissionType(type), ugModel, extra);
		}
	}

	@Override
	public void onDownloadEvent(TTShareDownloadStatus status, String extra, TTShareModel model) {
		if (callback != null) {
			com.bytedance.ug.sdk.share.api.entity.h ugModel = ShareModelConverter.toUgShareModel(model, "");
			callback.onDownloadEvent(toUgDownloadStatus(status), extra, ugModel);
		}
	}

	/**
	 * Maps SHOW, GRANTED and DENIED to the constants of the same name. Any other constant gives
	 * null, and a null argument throws a NullPointerException because switching on a null enum
	 * does.
	 */
	public static com.bytedance.ug.sdk.share.api.entity.e toUgPermissionType(TTSharePermissionType type) {
		switch (type) {
			case SHOW:
				return com.bytedance.ug.sdk.share.api.entity.e.SHOW;
			case GRANTED:
				return com.bytedance.ug.sdk.share.api.entity.e.GRANTED;
			case DENIED:
				return com.bytedance.ug.sdk.share.api.entity.e.DENIED;
			default:
				return null;
		}
	}

	public static TTSharePermissionType fromUgPermissionType(com.bytedance.ug.sdk.share.api.entity.e type) {
		switch (type) {
			case SHOW:
				return TTSharePermissionType.SHOW;
			case GRANTED:
				return TTSharePermissionType.GRANTED;
			case DENIED:
				return TTSharePermissionType.DENIED;
			default:
				return null;
		}
	}

	/**
	 * Maps START, SUCCESS, FAILED and CANCELED by name, for example FAILED to FAILED. Unmatched
	 * constants give null, and a null input throws just as in the permission mapping.
	 */
	public static com.bytedance.ug.sdk.share.api.entity.d toUgDownloadStatus(TTShareDownloadStatus status) {
		switch (status) {
			case START:
				return com.bytedance.ug.sdk.share.api.entity.d.START;
			case SUCCESS:
				return com.bytedance.ug.sdk.share.api.entity.d.SUCCESS;
			case FAILED:
				return com.bytedance.ug.sdk.share.api.entity.d.FAILED;
			case CANCELED:
				return com.bytedance.ug.sdk.share.api.entity.d.CANCELED;
			default:
				return null;
		}
	}

	public static TTShareDownloadStatus fromUgDownloadStatus(com.bytedance.ug.sdk.share.api.entity.d status) {
		switch (status) {
			case START:
				return TTShareDownloadStatus.START;
			case SUCCESS:
				return TTShareDownloadStatus.SUCCESS;
			case FAILED:
				return TTShareDownloadStatus.FAILED;
			case CANCELED:
				return TTShareDownloadStatus.CANCELED;
			default:
				return null;
		}
	}

	/**
	 * Status events are not forwarded to the wrapped callback. They only reach the interface's
	 * default onStatusEvent.
	 */
	@Override
	public void onStatusEvent(TTShareStatus status) {
		TTShareEventCallback.super.onStatusEvent(status);
	}
}
