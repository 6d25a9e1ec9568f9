package com.pribetro.image.cache;

import android.widget.ImageView;

import java.io.File;

class ImageLoadTask extends Thread{

    final ImageLoader2 loader;
    /**
     * Receives the corner radius from submitLoadTask and is passed on as the rounded argument.
     */
    private final int resId;
    private final boolean background;
    private final ImageView view;
    private final String url;
    private final CacheConsts.ImageShowType showType;
    private final int maxWidth;
    private final int maxHeight;
    /**
     * The cache file path from FileCacheUtils.getFilePath, split below into the download's
     * directory and file name.
     */
    private final String cacheKey;
    private final ImageLoadListener listener;
    ImageLoadTask(ImageLoader2 loader, String url,ImageView iv, ImageLoadListener listener,
        int resId, boolean background, CacheConsts.ImageShowType showType, int maxWidth, int maxHeight, String cacheKey){
        this.loader = loader;
        this.url = url;
        this.view = iv;
        this.listener = listener;
        this.resId = resId;
        this.background = background;
        this.showType = showType;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.cacheKey = cacheKey;
    }
    @Override
    public void run(){
        if(url.startsWith("file://")){
            loader.loadLocalImage(view, url, listener, resId, background, showType, maxWidth, maxHeight);
        }else{
            String newUrl = url;
            // True means the disk copy was decoded, processed and already dispatched to waiting
            // views.
            boolean result = loader.loadCachedBitmap(newUrl, listener, resId, background, showType, maxWidth, maxHeight);

            //没有数据，下载
            if(!result){
                FileCacheUtils.log("LoadUtils", "开始加载：" + newUrl);
                CacheConfig config = new CacheConfig(newUrl);
                config.setDirectoryPath(new File(cacheKey).getParent());
                config.setFileName(new File(cacheKey).getName());
                DownloadManager manager = DownloadManager.getInstance();

                DownloadListener2 callback = new ImageLoadCallback(this);
                config.setListener(callback);
                manager.download(config,true);
            }
        }

    }
}
