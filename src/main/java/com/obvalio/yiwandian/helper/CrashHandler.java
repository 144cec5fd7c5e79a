/*
 * Records uncaught exceptions. Once init installs the singleton as the default handler, a crash
 * gathers the app version and the Build fields into a shared map. That map and the full stack
 * trace are then written to the log and to a timestamped text file under the app's base path.
 * Afterwards control passes to the handler that was installed before init; when there was none,
 * the process is killed after a two-second pause. init must run before any crash is handled, since
 * it supplies the Context used for the package lookup.
 */
package com.obvalio.yiwandian.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.obvalio.yiwandian.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CrashHandler  implements java.lang.Thread.UncaughtExceptionHandler{
	 /**
	  * Key/value pairs written at the top of each report. uncaughtException fills the map and it
	  * is kept between crashes, so a later crash overwrites keys with the same name.
	  */
	 private Map deviceInfo = new HashMap();
	 
	 /**
	  * Handler that was the default before init. It is null when none was set, and that selects
	  * the kill-process path.
	  */
	 private Thread.UncaughtExceptionHandler defaultHandler;
	 
	  /**
	   * Created eagerly when the class loads; getInstance always returns this one object.
	   */
	  private static CrashHandler instance = new CrashHandler();
	  
	   Context context;
	   
	   private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
	   
	  private CrashHandler()
	  {
	  }

	  public static CrashHandler getInstance()
	  {
	    return instance;
	  }
	  
	  /**
	   * Builds the report text from deviceInfo plus the throwable and its causes, logs it, then
	   * writes it to external storage. Returns the file name, or null when writing throws.
	   */
	  private String saveCrashInfo(Throwable throwable)
	  {
	    StringBuffer localStringBuffer = new StringBuffer();
	    Iterator localIterator = this.deviceInfo.entrySet().iterator();
	    while (localIterator.hasNext())
	    {
	      Map.Entry localEntry = (Map.Entry)localIterator.next();
	      String key = (String)localEntry.getKey();
	      String value = (String)localEntry.getValue();
	      localStringBuffer.append(key + "=" + value + "\n");
	    }
	    StringWriter localStringWriter = new StringWriter();
	    PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
	    // The trace is printed here, then each cause in turn through getCause, all into the same
	    // writer; closing the writer before toString flushes all of that text.
	    throwable.printStackTrace(localPrintWriter);
	    Throwable cause = throwable.getCause();
	    while (cause != null)
	    {
	      cause.printStackTrace(localPrintWriter);
	      cause = cause.getCause();
	    }
	    localPrintWriter.close();
	    String stackTrace = localStringWriter.toString();
	    localStringBuffer.append(stackTrace);
	    Log.i("CrashHandler  saveCrashInfo2File", localStringBuffer.toString());
	    try
	    {
	      long timestamp = System.currentTimeMillis();
	      // The name joins the formatted local time, which uses dashes instead of colons, with the
	      // epoch milliseconds, so two crashes in the same second still get different names.
	      String fileName = "crash-" + this.dateFormat.format(new Date()) + "-" + timestamp + ".txt";
	      // The directory and the file are only touched while external storage reports mounted.
	      if (Environment.getExternalStorageState().equals("mounted"))
	      {
	        String crashDir = AppUtils.getBasePath() + "/crash/";
	        File localFile = new File(crashDir);
	        if (!localFile.exists())
	          localFile.mkdirs();
	        FileOutputStream localFileOutputStream = new FileOutputStream(crashDir + fileName);
	        localFileOutputStream.write(localStringBuffer.toString().getBytes());
	        localFileOutputStream.close();
	      }
	      return fileName;
	    }
	    catch (Exception localException)
	    {
	      // the crash report could not be written
	    }
	    return null;
	  }
	  
	  /**
	   * Must be called with a Context before crashes are to be recorded; the context is later used
	   * for the package lookup.
	   */
	  public final void init(Context appContext)
	  {
	    this.context = appContext;
	    // The current handler is read before it is replaced, so the earlier one is kept. Swapping
	    // these two lines would store this instance and make it delegate to itself.
	    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	    Thread.setDefaultUncaughtExceptionHandler(this);
	  }
	  
	  @Override
	  public final void uncaughtException(Thread thread, Throwable throwable)
	  {
	    // A null throwable skips collection and saving, but still goes on to delegate or exit
	    // below.
	    if (throwable != null)
	    {
	      new CrashHandlerThread(this).start();
	      Context appContext = this.context;
	      try
	      {
	        PackageManager localPackageManager = appContext.getPackageManager();
	        PackageInfo localPackageInfo = localPackageManager.getPackageInfo(appContext.getPackageName(), 1);
	        if (localPackageInfo != null)
	        {
	          String versionName;
	          if (localPackageInfo.versionName == null)
	          {
	            versionName = "null";
	          }
	          else
	          {
	            versionName = localPackageInfo.versionName;
	          }
	          String versionCode = String.valueOf(localPackageInfo.versionCode);
	          this.deviceInfo.put("versionName", versionName);
	          this.deviceInfo.put("versionCode", versionCode);
	        }
	        // Each static field declared on Build is read by reflection and stored under its field
	        // name as its toString value.
	        Field[] arrayOfField = Build.class.getDeclaredFields();
	        int fieldCount = arrayOfField.length;
	        int index = 0;
	        while (true)
	        {
	          // The inner try logs and skips one unreadable or null field while the loop moves on
	          // to the next index.
	          try
	          {
	            if (index >= fieldCount)
	              break;
	            Field localField = arrayOfField[index];
	            localField.setAccessible(true);
	            this.deviceInfo.put(localField.getName(), localField.get(null).toString());
	            Log.d("CrashHandler", localField.getName() + " : " + localField.get(null));
	          }
	          catch (Exception fieldException)
	          {
	            Log.e("CrashHandler", "an error occured when collect crash info", fieldException);
	          }
	          index++;
	        }
	      }
	      catch (Exception packageException)
	      {
	        // A failure to read package info also skips the Build field loop, since both sit in
	        // the same try. The report is still saved with whatever deviceInfo already holds.
	        Log.e("CrashHandler", "an error occured when collect package info", packageException);
	      }
	      saveCrashInfo(throwable);
	    }
	    if (this.defaultHandler != null)
	    {
	      this.defaultHandler.uncaughtException(thread, throwable);
	    }
	    else
	    {
	      try
	      {
	        // Gives the two-second pause before the process is killed; an interruption only logs
	        // and ends the wait early.
	        Thread.sleep(2000L);
	      }
	      catch (InterruptedException localInterruptedException)
	      {
	        Log.e("CrashHandler", "error : ", localInterruptedException);
	      }
	      int pid = Process.myPid();
	      // The process is killed by its own pid, and System.exit(1) follows as a second way to
	      // stop it.
	      Process.killProcess(pid);
	      System.exit(1);
	    }
	  }
}
