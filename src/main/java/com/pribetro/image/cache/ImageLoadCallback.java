/*
 * Receives download events for one ImageLoadTask and forwards them to that task's ImageLoader2,
 * turning a finished file into a bitmap or an error.
 */
package com.pribetro.image.cache;

import android.graphics.Bitmap;

import java.io.File;

class ImageLoadCallback implements DownloadListener2{
    final ImageLoadTask loadTask;
    ImageLoadCallback(ImageLoadTask task){
        this.loadTask = task;
    }
    @Override
    public void onProgress(String url,long max,long progress){
        loadTask.loader.dispatchProgress(url,max,progress);
    }

    @Override
    public void onFileLoaded(String url,File file){
        Bitmap bitmap = FileCacheUtils.decodeFile(file.getPath());
        // A file that decodes to nothing or to zero bytes is reported as an error.
        if(bitmap == null || FileCacheUtils.getBitmapSize(bitmap) == 0){
            onError(url,null,"file is null");
        }else{
            // threadCall true makes dispatchSuccess round or scale the raw bitmap per view.
            loadTask.loader.dispatchSuccess(url,bitmap,true);
        }
    }

    @Override
    public void onError(String url,Exception e,String msg){
        // Code 5 makes the handler show the failed or before resource.
        loadTask.loader.dispatchError(url,e,msg,5);
    }
}
