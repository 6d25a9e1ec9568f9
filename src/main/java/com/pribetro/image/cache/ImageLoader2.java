/*
 * Loads images into ImageView widgets from memory caches, a disk cache, local files or the
 * network, applying corner rounding or scaling. A display call checks the memory caches on the
 * caller's thread. On a miss it stamps the view's tag with an options key and records the view in
 * viewListeners under its URL; only when it is the first waiter on that URL does it run an
 * ImageLoadTask on a five-thread pool. Results come back through dispatchSuccess, dispatchProgress
 * or dispatchError, which post messages to ImageLoadHandler. Important images go to a byte-bounded
 * LruCache, others to a map of soft references.
 */
package com.pribetro.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribetro.image.cache.CacheConsts.CacheFileType;
import com.pribetro.image.cache.CacheConsts.ImageShowType;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader2 {
    private Context context;

    /**
     * Fixed pool of five threads that runs every ImageLoadTask; created in the constructor.
     */
    private static ExecutorService threadPool = null; //线程池

    /**
     * Built when the singleton is created, so it posts to the looper of the thread that first
     * calls getInstance; every view update from a load runs there.
     */
    private Handler handler = new ImageLoadHandler(this);

    /**
     * Views waiting on each URL. A present key means a task for that URL was already submitted, so
     * new requests only join the list.
     */
    private static HashMap<String,ArrayList<ViewListenerEntity>> viewListeners;
    /**
     * Per-path listeners that ImageLoadHandler reads for message codes 1, 2 and 3 and clears for
     * codes 1 and 2.
     */
    static HashMap<String,ArrayList<DownloadListener2>> downloadCallbacks;

    /**
     * Holds important images, bounded by bitmap bytes; fileCache is bounded by file length
     * instead.
     */
    private static LruCache<String,Bitmap> memoryCache;
    private static LruCache<String,File> fileCache;

    private static volatile ImageLoader2 instance;
    /**
     * Static fields are assigned here, so they exist only after the first getInstance call; both
     * caches get an eighth of the heap limit each.
     */
    private ImageLoader2() {
        threadPool = Executors.newFixedThreadPool(5);
        bitmapRefs = new HashMap<String,SoftReference<Bitmap>>();
        fileRefs = new HashMap<String,SoftReference<File>>();

        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // For example, a 256 MB heap limit gives each cache 33554432 bytes, that is 32 MB.
        int cacheSize = maxMemory / 8;

        memoryCache = new BitmapMemoryCache(this, cacheSize);
        fileCache = new FileMemoryCache(this, cacheSize);
        viewListeners = new HashMap<String,ArrayList<ViewListenerEntity>>();
        downloadCallbacks = new HashMap<String,ArrayList<DownloadListener2>>();
    }

    /**
     * Double-checked locking on the class, with the volatile field publishing the built instance
     * to other threads. Only the first caller's context is kept; later contexts are ignored.
     */
    public static ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                    instance.context = context;
                }
            }
        }
        return instance;
    }

    //缓存key: url+弧角@宽#高
    private String buildKey(String url, int roundPx, int width, int height) {
        return url + "+" + roundPx + "@" + width + "#" + height;
    }

    private String buildOptionsKey(String url, int roundPx, int width,
                                   int height, boolean isImportance, ImageShowType showType) {
        int st;
        switch (showType) {
            case IMAGE_CORNER_CENTERCROP:
                st = 0;
                break;
            case IMAGE_CORNER_EQUALITY:
                st = 1;
                break;
            case IMAGE_SCALE_ZOOM:
                st = 2;
                break;
            default:
                st = 0;
                break;
        }
        return url + "+" + roundPx + "@" + width + "#" + height + "*"
                + (isImportance ? 1 : 0) + "&" + st;
    }

    /**
     * Reverses buildOptionsKey by slicing between the last '+', '@', '#', '*' and '&'. The fields
     * after the URL are plain integers, so separators inside the URL itself do not matter. For
     * "u+8@100#200*0&2" it yields radius 8, size 100 by 200, not important, IMAGE_SCALE_ZOOM. A
     * non-numeric field is logged and gives null.
     */
    private ImageParams parseParams(String key) {
        ImageParams params;
        try {
            int roundPx = Integer.parseInt(key.substring(key.lastIndexOf("+") + 1, key
                    .lastIndexOf("@")));
            int width = Integer.parseInt(key.substring(key.lastIndexOf("@") + 1, key
                    .lastIndexOf("#")));
            int height = Integer.parseInt(key.substring(key.lastIndexOf("#") + 1, key
                    .lastIndexOf("*")));
            boolean back = Integer.parseInt(key.substring(key.lastIndexOf("*") + 1, key
                    .lastIndexOf("&"))) == 1 ? true : false;
            int type = Integer.parseInt(key.substring(key.lastIndexOf("&") + 1));
            // Type codes outside 0 to 2 leave the default IMAGE_CORNER_CENTERCROP.
            ImageShowType showType = ImageShowType.IMAGE_CORNER_CENTERCROP;
            switch (type) {
                case 0:
                    showType = ImageShowType.IMAGE_CORNER_CENTERCROP;
                    break;
                case 1:
                    showType = ImageShowType.IMAGE_CORNER_EQUALITY;
                    break;
                case 2:
                    showType = ImageShowType.IMAGE_SCALE_ZOOM;
                    break;
                default:
                    break;
            }
            // The '*' flag becomes the important flag of ImageParams, which dispatchSuccess uses
            // to pick the memory or soft cache.
            ImageLoadBuilder builder = new ImageLoadBuilder().withImportant(back).withShowType(showType);
            builder.roundPx = roundPx;
            builder.maxWidth = width;
            builder.maxHeight = height;
            params = builder.build();
        } catch (NumberFormatException e) {
            FileCacheUtils.logError("LoadUtils", e);
            return null;
        }
        return params;
    }

    /**
     * Shows a raw resource and caches its decoded bitmap in the memory LruCache under the resource
     * id as text. Clearing the tag first keeps pending network results for this view from being
     * applied over it.
     */
    public void displayResource(ImageView view, int resId) {
        view.setTag(2131427328, null);
        String tag = resId+"";
        Bitmap bitmap = getMemoryBitmap(tag);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            bitmap = FileCacheUtils.decodeRawResource(context, resId);
            putMemoryBitmap(tag, bitmap);
            view.setImageBitmap(bitmap);
        }
    }


    /**
     * Returns true whenever the URL is non-empty, whether the image came from cache or a load was
     * started; false only for an empty URL.
     */
    public boolean display(ImageView imageView, String url) {
        return displayWithListener(imageView, url, 0, null);
    }

    public boolean displayWithPlaceholder(ImageView imageView, String url,  int defaultResource) {
        return displayWithListener(imageView, url, defaultResource, null);
    }

    /**
     * Uses the one resource as placeholder, before and failed image. The request has no rounding,
     * importance on, center-crop, and -1 by -1 so no scaling is applied.
     */
    public boolean displayWithListener(ImageView imageView, String url, int placeHolderResid, ImageLoadListener imageLoaderListener) {
        return loadImage(imageView, url, placeHolderResid,
                placeHolderResid, placeHolderResid, imageLoaderListener,
                0, true,
                ImageShowType.IMAGE_CORNER_CENTERCROP, -1,
                -1, false, false, null);
    }

    /**
     * Steps run in order: empty URL check, start callback, placeholder, memory lookup, then on a
     * miss view registration and task submission.
     */
    private boolean loadImage(ImageView imageView, String url,
                              int placeHolderResid, int beforeResid, int failedResid,
                              ImageLoadListener imageLoaderListener, int roundPx,
                              boolean isImportance, ImageShowType showType, int width,
                              int height,boolean isSpecialUrl, boolean isThreadCall, View view) {

        //1、url为空判断
        if (TextUtils.isEmpty(url)) {
            // An empty URL ends the request at once with the failed, before or placeholder image
            // and a failed completion callback.
            showDefaultImage(imageView, url, placeHolderResid, beforeResid,
                    failedResid, imageLoaderListener);
            return false;
        }
        if (imageLoaderListener != null) {
            imageLoaderListener.onLoadStart(imageView, url);
        }
        //2、设置默认图片
        if (placeHolderResid != 0) {
            imageView.setImageResource(placeHolderResid);
        }
        if (!url.startsWith("file://")) {
            // Network URLs are space-encoded before any key is built, so cache keys, view tags and
            // viewListeners entries all use the encoded form.
            url = FileCacheUtils.encodeSpaces(url);
        }
        //3、加载缓存图片
        if (!loadFromCache(imageView, url, placeHolderResid, beforeResid,
                imageLoaderListener, roundPx, isImportance, width, height,isSpecialUrl)) {
            //5、判断是否为线程调用,和是否对该需求监听
            if (isThreadCall) {
                // With isThreadCall set, a cache miss clears the tag and stops without registering
                // the view or starting a task.
                imageView.setTag(2131427328, null);
                return true;
            }
            if (!registerViewListener(imageView, imageLoaderListener, placeHolderResid,
                    beforeResid, failedResid, roundPx, showType, width, height,
                    isImportance, url, isSpecialUrl)) {
                // False means a list for this URL already exists and its task is pending; the view
                // was added to that list if it was not already in it.
                return true;
            }
            //6、提交执行下载
            submitLoadTask(imageView, url, FileCacheUtils.getFilePath(url,//构建文件路径
                            isImportance ? CacheFileType.IMAGE_IMPORTANCE
                                    : CacheFileType.IMAGE_UNIMPORTANCE),
                    imageLoaderListener, roundPx, isImportance, showType, width,
                    height,isSpecialUrl, imageLoaderListener);
            // Returns true although the image is still loading; the outcome reaches the listener
            // later through the handler.
            return true;
        } else {
            return true;
        }
    }

    /**
     * 加载缓存数据
     *
     * @param imageView            ImageView控件
     * @param url                  路径url
     * @param placeHolderResid     默认占位符资源
     * @param failedResid          未命中缓存且无占位符时展示的资源
     * @param imageLoaderListener  监听器
     * @param roundPx              图片弧角
     * @param isImportance         是否重要图片
     * @param width                指定宽度
     * @param height               指定高度
     * @return true/false
     */
    private boolean loadFromCache(ImageView imageView,
                                  String url,
                                  int placeHolderResid,
                                  int failedResid,
                                  ImageLoadListener imageLoaderListener,
                                  int roundPx,
                                  boolean isImportance,
                                  int width,
                                  int height,boolean isSpecialUrl) {
        //加载本地图片
        if (!url.startsWith("file://")) {
            url = FileCacheUtils.encodeSpaces(url);
        }else{
            url = FileCacheUtils.stripFilePrefix(url);
        }
        Bitmap bitmap = null;
        // Important images live in the LruCache and others behind soft references the garbage
        // collector may clear, so a lookup only finds an image under the flag it was loaded with.
        if (isImportance) {
            bitmap = getMemoryBitmap(buildKey(url, roundPx, width, height));
        } else {
            bitmap = getSoftBitmap(buildKey(url, roundPx, width, height));
        }
        boolean isLoadedComplete = false;

        // A hit is shown at once and the tag cleared, so the handler's tag check ignores any older
        // pending result for this view.
        if (bitmap != null && FileCacheUtils.getBitmapSize(bitmap) > 0) {
            imageView.setImageBitmap(bitmap);
            imageView.setTag(2131427328, null);
            if (imageLoaderListener != null) {
                imageLoaderListener.onLoadComplete(imageView, url, true, bitmap);
            }
            isLoadedComplete = true;
        } else {
            // A miss shows the placeholder, else the resource passed as failedResid, which
            // loadImage fills with beforeResid.
            if (placeHolderResid != 0) {
                imageView.setImageResource(placeHolderResid);
            } else if (failedResid != 0) {
                imageView.setImageResource(failedResid);
            }
        }
        return isLoadedComplete;
    }


    private void submitLoadTask(ImageView iv, String url, String filename, ImageLoadListener imageLoaderListener,
            int rounded, boolean isBackground, ImageShowType showType, int width, int height,boolean isSpecialUrl, ImageLoadListener listener){
        // Without a built path, the generic cache directory is used as the task's cache key.
        if (TextUtils.isEmpty(filename)) {
            filename = FileCacheUtils.getDirPath((CacheFileType) null);// 获取缓存目录
        }
        // The radius goes into the task's resId slot, and the last listener argument is the one
        // the task keeps.
        ImageLoadTask task = new ImageLoadTask(this, url, iv, listener, rounded, isBackground,
                showType, width, height, filename);
        threadPool.execute(task);
    }


    /**
     * 显示默认图片
     *
     * @param imageView            ImageView控件
     * @param url                  路径url
     * @param placeHolderResid     默认占位符资源
     * @param failedResid          下载失败图片
     * @param imageLoaderListener  监听器
     */
    private void showDefaultImage(ImageView imageView, String url,
                                  int placeHolderResid, int before,
                                  int failedResid,
                                  ImageLoadListener imageLoaderListener) {
        // Order is failed, then before, then placeholder; zero ids are skipped.
        if (failedResid != 0) {
            imageView.setImageResource(failedResid);
        } else if (before != 0) {
            imageView.setImageResource(before);
        } else if (placeHolderResid != 0) {
            imageView.setImageResource(placeHolderResid);
        }
        imageView.setTag(2131427328, null);
        if (imageLoaderListener != null) {
            imageLoaderListener.onLoadComplete(imageView, url, false, null);
        }
        FileCacheUtils.log("LoadUtils", "url:" + url + "       |url==null");
    }

    /**
     * 注册ViewListenerEntity
     *
     * @param imageView            ImageView控件
     * @param imageLoaderListener  监听器
     * @param placeHolderResid     默认占位符资源
     * @param failedResid          下载失败图片
     * @param roundPx              图片弧角
     * @param showType             图片展示样式
     * @param width                指定宽度
     * @param height               指定高度
     * @param isImportance         是否重要图片
     * @param url                  路径url
     * @return true/false
     */
    private synchronized boolean registerViewListener(
            ImageView imageView,
            ImageLoadListener imageLoaderListener, int placeHolderResid, int beforeResId, int failedResid,
            int roundPx, ImageShowType showType, int width, int height,
            boolean isImportance, String url, boolean isSpecialUrl) {
        // Local URLs are keyed without the prefix, the same form loadLocalImage dispatches under.
        if(url.startsWith("file://")){
            url = url.replaceAll("file://","");
        }
        // dispatchSuccess parses this options key for rounding and scaling, and the handler
        // matches the view against its URL prefix.
        imageView.setTag(2131427328, buildOptionsKey(url,
                roundPx, width, height, isImportance, showType));
        // An existing list means a load is already registered. The view is added once, compared by
        // equals, and false tells loadImage not to submit another task.
        if (viewListeners.containsKey(url)) {
            ArrayList<ViewListenerEntity> entities = viewListeners.get(url);
            if (entities != null) {
                boolean isExist = false;
                for (ViewListenerEntity entity : entities) {
                    if (entity.getImageView().equals(imageView)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    ViewListenerEntity entity = new ViewListenerEntity();
                    entity.setImageView(imageView);
                    entity.setUrl(url);
                    entity.setLoadImageListener(imageLoaderListener);
                    // The placeholder is stored as the empty resource that handler code 7 shows
                    // first.
                    entity.setEmptyResId(placeHolderResid);
                    entity.setBeforeResId(beforeResId);
                    entity.setFailedResId(failedResid);
                    entity.setBackGround(isImportance);
                    entity.setMaxHeight(height);
                    entity.setMaxWidth(width);
                    entity.setRoundPx(roundPx);
                    entity.setShowType(showType);
                    // setImportant receives isSpecialUrl, while setBackGround receives the
                    // importance flag.
                    entity.setImportant(isSpecialUrl);
                    entities.add(entity);
                    viewListeners.put(url, entities);
                }
                return false;
            }
        }
        // First request for this URL: a new list is created, and true lets loadImage submit the
        // task.
        ArrayList<ViewListenerEntity> entities = new ArrayList<ViewListenerEntity>();
        ViewListenerEntity entity = new ViewListenerEntity();
        entity.setImageView(imageView);
        entity.setUrl(url);
        entity.setLoadImageListener(imageLoaderListener);
        entity.setEmptyResId(placeHolderResid);
        entity.setBeforeResId(beforeResId);
        entity.setFailedResId(failedResid);
        entity.setBackGround(isImportance);
        entity.setMaxHeight(height);
        entity.setMaxWidth(width);
        entity.setRoundPx(roundPx);
        entity.setShowType(showType);
        entity.setImportant(isSpecialUrl);
        entities.add(entity);
        viewListeners.put(url, entities);
        return true;
    }

    /**
     * 加载下载图片后的回调数据
     *
     * @param url                 路径url
     */
    final boolean loadCachedBitmap(String url,ImageLoadListener imageLoaderListener,
                                   int rounded, boolean isBackground, ImageShowType showType, int width, int height){
        // Tries the disk cache for a downloaded file. A hit is dispatched with threadCall false
        // because loadDiskBitmap already rounded or scaled and cached it.
        boolean flag = false;
        Bitmap bitmap = loadDiskBitmap(url, isBackground, rounded,
                showType, width, height);
        if (bitmap != null) {
            flag = true;
            dispatchSuccess(url, bitmap, false);
        }
        return flag;
    }

    /**
     * 加载本地图片
     *
     * @param iv                   ImageView控件
     * @param url                  路径url
     * @param imageLoaderListener  监听器
     * @param rounded              图片弧角
     * @param isBackground         是否重要图片
     * @param showType             指定显示图片的样式
     * @param width                指定宽度
     * @param height               指定高度
     * @return true/false
     */
    final boolean loadLocalImage(ImageView iv, String url, ImageLoadListener imageLoaderListener,
                           int rounded, boolean isBackground, ImageShowType showType, int width, int height){
        FileCacheUtils.log("LoadUtils", "加载本地Image|url:" + url);
        url = FileCacheUtils.stripFilePrefix(url);
        boolean flag = false;
        Bitmap bitmap = loadFileBitmap(url, isBackground, rounded, showType, width, height);
        if (bitmap != null) {
            flag = true;
            dispatchSuccess(url, bitmap, false);
        } else {
            // A missing, empty or undecodable file is sent as code 7, which shows the empty
            // resource.
            dispatchError(url, null, null, 7);
            flag = false;
        }
        return flag;
    }

    //加载硬盘bitmap
    private Bitmap loadDiskBitmap(String url, boolean isImportance, int roundPx,
                                  ImageShowType showType, int width, int height) {
        // A missing or zero-length cache file counts as a miss.
        if (!FileCacheUtils.exists(url, isImportance ? CacheFileType.IMAGE_IMPORTANCE
                : CacheFileType.IMAGE_UNIMPORTANCE)
                || FileCacheUtils.getFileSize(url, isImportance ? CacheFileType.IMAGE_IMPORTANCE
                : CacheFileType.IMAGE_UNIMPORTANCE) <= 0) {
            return null;
        }
        Bitmap bitmap = FileCacheUtils.loadBitmap(url, isImportance ? CacheFileType.IMAGE_IMPORTANCE
                : CacheFileType.IMAGE_UNIMPORTANCE);
        if (bitmap != null && FileCacheUtils.getBitmapSize(bitmap) > 0) {
            Bitmap roundedBitmap;
            // Rounding takes precedence: with a positive radius, width and height are not applied.
            if (roundPx > 0) {
                roundedBitmap = FileCacheUtils.roundCorners(null, bitmap, roundPx, showType);
            } else if(width == -1 && height == -1){
                //宽高均为-1时不作缩放
                roundedBitmap = bitmap;
            } else {
                // Any other size, including one with only one side at -1, goes through
                // scaleBitmap.
                roundedBitmap = FileCacheUtils.scaleBitmap(bitmap, width, height);
            }
            // Stored under the same buildKey that loadFromCache looks up, in the cache chosen by
            // importance.
            if (isImportance) {
                putMemoryBitmap(buildKey(url, roundPx, width, height), roundedBitmap);
            } else {
                putSoftBitmap(buildKey(url, roundPx, width, height), roundedBitmap);
            }
            return roundedBitmap;
        }
        return null;
    }

    //加载File转bitmap
    private Bitmap loadFileBitmap(String url, boolean isImportance, int roundPx,
                                  ImageShowType showType, int width, int height) {
        Bitmap bitmap = null;
        File file = new File(url);
        // The path must be an existing non-empty regular file; otherwise null is returned and
        // nothing is cached.
        if (file.isFile() && file.exists() && file.length() > 0) {
            Bitmap fileBitmap = FileCacheUtils.decodeFile(url);
            if (fileBitmap != null && FileCacheUtils.getBitmapSize(fileBitmap) > 0) {
                // Same processing and caching rules as loadDiskBitmap.
                if (roundPx > 0) {
                    bitmap = FileCacheUtils.roundCorners(null, fileBitmap, roundPx, showType);
                } else if(width == -1 && height == -1){
                    //宽高均为-1时不作缩放
                    bitmap = fileBitmap;
                } else {
                    bitmap = FileCacheUtils.scaleBitmap(fileBitmap, width, height);
                }
                if (isImportance) {
                    putMemoryBitmap(buildKey(url, roundPx, width, height), bitmap);
                } else {
                    putSoftBitmap(buildKey(url, roundPx, width, height), bitmap);
                }
            }
        }
        return bitmap;
    }


    /**
     * 分发下载进度
     *
     * @param url                 路径url
     * @param max                 总进度
     * @param progress            单位进度
     */
    synchronized void dispatchProgress(String url, long max, long progress) {
        // Each waiting view's entity gets the totals and is posted as code 6; the views stay
        // registered until success or error.
        ArrayList<ViewListenerEntity> entities = viewListeners.get(url);

        for (ViewListenerEntity entity : entities) {
            entity.getImageView();
            entity.getLoadImageListener();
            entity.setTotal(max);
            entity.setCurrent(progress);
            Message msg = new Message();
            msg.what = 6;
            msg.obj = entity;
            handler.sendMessage(msg);
        }
    }

    /**
     * 分发下载成功后的图片
     *
     * @param url                 路径url
     * @param bitmap              bitmap
     * @param threadCall          是否为线程调用
     */
    synchronized void dispatchSuccess(String url, Bitmap bitmap, boolean threadCall) {
        // Runs under the instance lock, like registerViewListener, so no view can join the list
        // while it is being delivered and removed.
        ArrayList<ViewListenerEntity> entities = viewListeners.get(url);
        for (ViewListenerEntity entity : entities) {
            ImageView iv = entity.getImageView();
            url = entity.getUrl();
            String tag = iv.getTag(2131427328) + "";
            // Views re-bound or hidden since registering are skipped and get no message, yet are
            // still dropped with the entry below.
            if (tag != null && tag.startsWith(url)
                    && iv.getVisibility() == View.VISIBLE) {
                // The unprocessed bitmap is kept for the listener's completion callback.
                entity.setOriginalBitmap(bitmap);
                // threadCall true marks a raw downloaded bitmap, processed here from each view's
                // own options key; false means it was processed before dispatch.
                if (threadCall) {
                    // Example: tag "u+8@100#200*0&0" gives radius 8, so roundCorners runs and the
                    // result goes to the soft cache under "u+8@100#200".
                    ImageParams params = parseParams(tag);
                    int roundedPx = params.getRoundPx();
                    boolean importance = params.isImportant();
                    if (roundedPx > 0) {
                        Bitmap roundedBitmap = FileCacheUtils.roundCorners(iv, bitmap,
                                roundedPx, params.getShowType());
                        entity.setBitmap(roundedBitmap);
                        if (importance) {
                            putMemoryBitmap(buildKey(url, roundedPx,
                                    params.getMaxWidth(), params.getMaxHeight()), roundedBitmap);
                        } else {
                            putSoftBitmap(buildKey(url, roundedPx,
                                    params.getMaxWidth(), params.getMaxHeight()), roundedBitmap);
                        }
                    } else if(params.getMaxWidth() == -1 && params.getMaxHeight() == -1){
                        //宽高均为-1时不作缩放
                        entity.setBitmap(bitmap);
                        if (importance) {
                            putMemoryBitmap(buildKey(url, roundedPx,
                                    params.getMaxWidth(), params.getMaxHeight()), bitmap);
                        } else {
                            putSoftBitmap(buildKey(url, roundedPx,
                                    params.getMaxWidth(), params.getMaxHeight()), bitmap);
                        }
                    } else {
                        Bitmap roundedBitmap = FileCacheUtils.scaleBitmap(bitmap,
                                params.getMaxWidth(), params.getMaxHeight());
                        entity.setBitmap(roundedBitmap);
                        if (importance) {
                            putMemoryBitmap(buildKey(url, roundedPx,
                                    params.getMaxWidth(), params.getMaxHeight()), roundedBitmap);
                        } else {
                            putSoftBitmap(buildKey(url, roundedPx,
                                    params.getMaxWidth(), params.getMaxHeight()), roundedBitmap);
                        }
                    }
                } else {
                    entity.setBitmap(bitmap);
                }
                Message msg = new Message();
                msg.what = 4;
                msg.obj = entity;
                handler.sendMessage(msg);
            }
        }
        // Removing the entry ends this load, so the next request for the URL registers anew and
        // submits a new task.
        viewListeners.remove(url);
    }


    /**
     * 分发下载出现异常的分发处理
     *
     * @param url                 路径url
     * @param exception           异常
     * @param exceptionMsg        具体异常msg
     * @param dispatchWhat        区分是何种异常
     */
    synchronized void dispatchError(String url,Exception exception, String exceptionMsg, int dispatchWhat) {
        // Only views whose tag still matches get the message. dispatchWhat is 5 for download
        // failures from ImageLoadCallback and 7 for local files that could not be loaded.
        ArrayList<ViewListenerEntity> entities = viewListeners.get(url);
        for (ViewListenerEntity entity : entities) {
            ImageView iv = entity.getImageView();
            String tag = iv.getTag(2131427328) + "";
            if (tag != null && tag.startsWith(url)
                    && iv.getVisibility() == View.VISIBLE) {
                entity.setException(exception);
                entity.setExMsg(exceptionMsg);
                Message msg = new Message();
                msg.what = dispatchWhat;
                msg.obj = entity;
                handler.sendMessage(msg);
            }
        }
        // As in dispatchSuccess, the entry is removed for all views, so a later request starts the
        // load again.
        viewListeners.remove(url);
    }

    private static HashMap<String, SoftReference<File>> fileRefs; // 文件引用


    /**
     * Soft-reference cache for images not marked important, guarded by synchronizing on the map
     * itself.
     */
    private static HashMap<String, SoftReference<Bitmap>> bitmapRefs; // Bitmap引用


    /**
     * 将Bitmap存入缓存中
     *
     * @param key
     *            key值
     * @param bitmap
     *            Bitmap
     */
    private void putMemoryBitmap(String key, Bitmap bitmap) {
        // The first stored bitmap for a key is kept; a later put under the same key is ignored
        // while a non-empty entry exists.
        if (getMemoryBitmap(key) == null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * 将SoftBitmap存入缓存中
     *
     * @param key
     *            key值
     * @param bitmap
     *            Bitmap
     */
    private void putSoftBitmap(String key, Bitmap bitmap) {
        // Locks the map so check and insert happen as one step; getSoftBitmap takes the same lock
        // again, which Java monitors allow.
        synchronized (bitmapRefs) {
            if (getSoftBitmap(key) == null && bitmap != null) {
                bitmapRefs.put(key, new SoftReference<Bitmap>(bitmap));
            }
        }
    }

    /**
     * 获取软引用缓存中的Bitmap
     *
     * @param key
     *            key值
     * @return 软引用缓存中的Bitmap
     */
    private Bitmap getSoftBitmap(String key) {
        Bitmap bitmap = null;
        synchronized (bitmapRefs) {
            SoftReference<Bitmap> bitmapRef = bitmapRefs.get(key);
            if (bitmapRef != null) {
                bitmap = bitmapRef.get();
                // A reference the garbage collector has cleared is removed, so the map does not
                // keep dead keys.
                if (bitmap == null) {
                    bitmapRefs.remove(key);
                }
            }
        }
        return bitmap;
    }

    /**
     * 获取内存中的图片缓存
     *
     * @param key
     *            key值
     * @return 内存中的图片缓存
     */
    private Bitmap getMemoryBitmap(String key) {
        Bitmap bitmap = memoryCache.get(key);
        // An entry reporting zero or negative size is evicted and treated as a miss.
        if (bitmap == null || FileCacheUtils.getBitmapSize(bitmap) <= 0) {
            memoryCache.remove(key);
            bitmap = null;
        }
        return bitmap;
    }

}
