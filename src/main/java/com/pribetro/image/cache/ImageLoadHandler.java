/*
 * Applies load results on the looper thread this handler was created on, switching on the message
 * code. Codes 4, 5, 6 and 7 carry a ViewListenerEntity posted by ImageLoader2's dispatch methods.
 * Codes 1, 2 and 3 carry a LoadResult and fan out to every DownloadListener2 stored under its path
 * in ImageLoader2.downloadCallbacks. A view is changed only if it is visible and its tag under key
 * 2131427328 still begins with the entity's URL, so a view re-bound to another image is left
 * alone.
 */
package com.pribetro.image.cache;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

class ImageLoadHandler extends Handler {
    final ImageLoader2 loader;
    ImageLoadHandler(ImageLoader2 loader){
        this.loader = loader;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4: // 加载完成
                ViewListenerEntity temp = (ViewListenerEntity) msg.obj;
                ImageView iv = temp.getImageView();
                String url = temp.getUrl();
                // The tag holds the options key set by registerViewListener, which begins with the
                // URL; re-registering the view or showing it from cache replaces or clears it.
                String tag = iv.getTag(2131427328) + "";
                if (tag != null && tag.startsWith(url)
                        && iv.getVisibility() == View.VISIBLE) {
                    iv.setImageBitmap(temp.getBitmap());
                    // Clearing the tag marks the view as settled, so later results for this URL no
                    // longer pass the check.
                    iv.setTag(2131427328, null);
                    ImageLoadListener imageLoaderListener = temp.getLoadImageListener();
                    if (imageLoaderListener != null) {
                        // The listener receives the unprocessed original bitmap, not the rounded
                        // or scaled one shown in the view.
                        imageLoaderListener.onLoadComplete(iv, url, true,temp.getOriginalBitmap());
                    }
                }
                break;
            case 6: // 加载进度
                ViewListenerEntity entity = (ViewListenerEntity) msg.obj;
                ImageLoadListener loadImageListener = entity.getLoadImageListener();
                if(loadImageListener !=null){
                    // Progress goes to every waiting view's listener, without the tag or
                    // visibility check used by the other codes.
                    loadImageListener.onLoadProgress(entity.getImageView(), entity.getUrl(),
                            entity.getTotal(), entity.getCurrent());
                }
                break;
            case 5: // 下载失败
                ViewListenerEntity temp1 = (ViewListenerEntity) msg.obj;
                ImageView iv1 = temp1.getImageView();
                String url1 = temp1.getUrl();
                String tag1 = iv1.getTag(2131427328) + "";
                if (tag1 != null && tag1.startsWith(url1)
                        && iv1.getVisibility() == View.VISIBLE) {
                    int failedResId = temp1.getFailedResId();
                    int beforeResId = temp1.getBeforeResId();
                    // Failure falls back from the failed resource to the before resource; zero
                    // means not set, and with both zero the view keeps its current image.
                    if (failedResId != 0) {
                        iv1.setImageResource(failedResId);
                    } else if (beforeResId != 0) {
                        iv1.setImageResource(beforeResId);
                    }
                    ImageLoadListener imageLoaderListener = temp1.getLoadImageListener();
                    if (imageLoaderListener != null) {
                        imageLoaderListener.onLoadComplete(iv1, url1, false, null);
                    }
                    iv1.setTag(2131427328, null);
                }
                break;
            case 7: // 本地图片为空
                ViewListenerEntity temp2 = (ViewListenerEntity) msg.obj;
                ImageLoadListener loadImageListener1 = temp2.getLoadImageListener();
                String url2 = temp2.getUrl();
                ImageView iv2 = temp2.getImageView();
                String tag2 = iv2.getTag(2131427328) + "";
                if (tag2 != null && tag2.startsWith(url2)
                        && iv2.getVisibility() == View.VISIBLE) {
                    int emptyResId = temp2.getEmptyResId(); // 空值的时候直接加载empty
                    int failedResId = temp2.getFailedResId();
                    int beforeResId = temp2.getBeforeResId();
                    // The empty resource is the placeholder stored by registerViewListener, so an
                    // empty local image shows the placeholder first, then failed, then before.
                    if (emptyResId != 0) {
                        iv2.setImageResource(emptyResId);
                    } else if (failedResId != 0) {
                        iv2.setImageResource(failedResId);
                    } else if (beforeResId != 0) {
                        iv2.setImageResource(beforeResId);
                    }
                    if (loadImageListener1 != null) {
                        loadImageListener1.onLoadComplete(iv2, url2, false, null);
                    }
                    iv2.setTag(2131427328, null);
                }
                break;
            case 2: // 多个监听
                LoadResult temp3 = (LoadResult) msg.obj;
                String url3 = temp3.getPath();
                // Every listener registered for the path gets the error, then the path's entry is
                // dropped.
                ArrayList<DownloadListener2> callbacks4 = ImageLoader2.downloadCallbacks.get(url3);
                for (DownloadListener2 cb : callbacks4) {
                    cb.onError(url3, temp3.getException(), temp3.getMessage());
                }
                ImageLoader2.downloadCallbacks.remove(url3);
                break;
            case 1: // 多个监听
                LoadResult temp4 = (LoadResult) msg.obj;
                String url4 = temp4.getPath();
                ArrayList<DownloadListener2> callbacks5 = ImageLoader2.downloadCallbacks.get(url4);
                for (DownloadListener2 cb : callbacks5) {
                    cb.onFileLoaded(url4, temp4.getFile());
                }
                ImageLoader2.downloadCallbacks.remove(url4);
                break;
            case 3: // 多个监听
                LoadResult temp5 = (LoadResult) msg.obj;
                String url5 = temp5.getPath();
                // Unlike codes 1 and 2, progress does not remove the path's entry, so its
                // listeners stay registered.
                ArrayList<DownloadListener2> callbacks6 = ImageLoader2.downloadCallbacks.get(url5);
                for (DownloadListener2 cb : callbacks6) {
                    cb.onProgress(url5, temp5.getTotal(), temp5.getCurrent());
                }
                break;
            default:
                break;
        }
    }
}
