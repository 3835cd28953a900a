package com.wellarel.android.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.wellarel.android.log.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 将assets中的www.zip解压到应用的files目录，完成后发送消息999。
 *
 */
public class AssetUnzipThread extends Thread {

  private String assetDir = "www";
  private String[] files ;
  Handler handler;
  Context context;
  AssetManager assets;

  public AssetUnzipThread(Context context , Handler handler){
    this.context = context;
    this.handler = handler;
    File file = new File(context.getFilesDir() + "/" + assetDir);
    file.mkdir();
    assets = context.getAssets();
    try {
      files = assets.list(assetDir);
    // 列出assets目录下assetDir目录中的文件
    } catch (IOException e){
      // If listing fails, this leaves an empty array rather than null.
      files = new String[0];
    }

  }

  @Override
  public void run() {
    super.run();
    long begin = System.currentTimeMillis();

    try {
      ZipUtils.unzipStream( context.getAssets().open("www.zip"), context.getFilesDir().getAbsolutePath());
    } catch (Exception e1) {
      e1.printStackTrace();
    }

    // Elapsed time in seconds as a float, so 1500 ms is logged as "1.5s".
    float end = (System.currentTimeMillis()-begin)/1000f;
    
    LogUtil.debug(getName(), end+"s");
    
    // handler must be non-null. The message is processed on the handler's own thread.
    Message msg = handler.obtainMessage(999);
    handler.sendMessage(msg);
  }

}
