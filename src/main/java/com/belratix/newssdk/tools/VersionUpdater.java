/*
 * Keeps a local copy of H5 content in step with a version the server publishes. checkVersionUpdate
 * sets the shared rootPath under the external cache directory and, on a new thread, calls
 * fetchVersion. fetchVersion asynchronously fetches a version string and compares it with the one
 * kept in the "VERSION" preferences; when none is stored or they differ, it downloads the matching
 * zip into rootPath, unpacks it into its h5 folder, then commits the version. unzipFromAssets
 * separately unpacks a bundled asset zip, checking each entry name through resolveEntry. Checked
 * exceptions escape as unchecked ones through rethrowUnchecked.
 */
package com.belratix.newssdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.belratix.newssdk.net.HttpClientProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionUpdater {
	final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Set by checkVersionUpdate and ending with a separator, so callers append names directly, as
	 * in rootPath + "h5/".
	 */
	public static String rootPath = "";

	/**
	 * Unpacks an asset zip into targetDir, creating that directory first; any failure, including
	 * an entry rejected by resolveEntry, is rethrown unchecked.
	 */
	public static void unzipFromAssets(Context context, String zipFile,
			String targetDir) {
		try {
			File mWorkingPath = new File(targetDir);
			if (!mWorkingPath.exists()) {
				mWorkingPath.mkdirs();
			}
			InputStream inputStream = context.getAssets().open(zipFile);
			ZipInputStream zipInputStream = new ZipInputStream(inputStream);
			ZipEntry zipEntry = zipInputStream.getNextEntry();
			// One 1 MiB buffer is reused for every entry.
			int size = 1024 * 1024;
			byte[] buffer = new byte[size];
			while (zipEntry != null) {
				if (!zipEntry.isDirectory()) {
					File file = resolveEntry(targetDir, zipEntry.getName());
					file.createNewFile();
					FileOutputStream fileOutputStream = new FileOutputStream(
							file);
					int len;
					// read returns data only for the current entry and stops at its end, so each
					// file receives just its own bytes.
					while ((len = zipInputStream.read(buffer)) > 0) {
						fileOutputStream.write(buffer, 0, len);
					}
					fileOutputStream.close();
				} else {
					File folder = resolveEntry(targetDir, zipEntry.getName());
					folder.mkdir();
				}
				zipEntry = zipInputStream.getNextEntry();
			}
			zipInputStream.close();
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	public static void checkVersionUpdate(final Context context) {
		rootPath = context.getApplicationContext().getExternalCacheDir() + File.separator + "belratix" + File.separator;
		final SharedPreferences preferences = context.getSharedPreferences("VERSION", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		TLog.log("UpdateUtilsUar.....rootPath=====" + rootPath);
		// The work runs off the caller's thread, and fetchVersion then queues its own request
		// asynchronously.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The base URL comes from a system property with a fallback, and the version
				// endpoint is appended to it.
				fetchVersion(editor, context, System.getProperty("luckygold2.newsH5Url", "http://203.0.113.10:8090/") + "recom/default.version", rootPath);
			}
		}).start();

		
	}
	/**
	 * defaultVersion is the full URL of the version file; preferences is reopened here to read the
	 * stored version, while editor writes the new one.
	 */
	private static void fetchVersion(final SharedPreferences.Editor editor, final Context context, String defaultVersion, final String rootPath) {
		final SharedPreferences preferences = context.getSharedPreferences("VERSION", Context.MODE_PRIVATE);
		OkHttpClient client = HttpClientProvider.getClient().newBuilder()
							.connectTimeout(10, TimeUnit.SECONDS)
							.readTimeout(10, TimeUnit.SECONDS)
							.writeTimeout(10, TimeUnit.SECONDS)
			        .build();
		Request request = new Request.Builder()
					.url(defaultVersion).build();
		TLog.log("ttt getReplayCommentInfo request=====" + request);
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				TLog.log("getReplayCommentInfo onFailure", e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				String data = null;
				try {
					// The whole response body is taken as the version and also names the zip, so
					// data 12 gives recom/download/12.zip.
					data = response.body().string();
					TLog.log("getReplayCommentInfo response json=====" + data);
//					**获取sp中的版本version
					String readNewVersion = preferences.getString("version", "v");
					// "v" is the default returned when no version has been stored yet.
					if (readNewVersion.equals("v")) {
						TLog.log("sp中没有版本version...readNewVersion..........==");
//						zip解压放在h5路径下；解压成功后才存储version，失败时下次再试
						try {
							TLog.log("remPath........=="+rootPath + "h5");
							// Only a missing rootPath triggers the download; if the directory
							// already exists, the fetched version is stored without downloading.
							File h5File = new File(rootPath);
							if (!h5File.exists()) {
								TLog.log("file不存在.......");
								CacheFileUtils.downloadFile(System.getProperty("luckygold2.newsH5Url", "http://203.0.113.10:8090/") + "recom/download/"+data+".zip",resolveEntry(rootPath, data + ".zip").getPath());
								Thread.sleep(1000);
								ZipUtils.unzipFile(rootPath + data + ".zip", rootPath + "h5/");
							}
							// Reached only when the steps above finished without throwing;
							// otherwise nothing is stored and the next check retries.
							editor.putString("version", data);
							editor.commit();
							TLog.log("本地现在没有version已经进行存储");
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						TLog.log("sp中有版本version...readNewVersion..........==");
						if (readNewVersion.equals(data)) {
							TLog.log("线上和本地version相同.........."+"==");
						} else {
							TLog.log("线上和本地version不相同.........."+"==");
//							有新的版本号进行下载，解压成功后才存储version
//							删除原来下载的压缩包
							File file = resolveEntry(rootPath, data + ".zip");
							if (file.exists()) {
								file.delete();
								TLog.log("zip包删除成功..........."+"==");
							}
							try {
//								**从服务器下载zip压缩包
								CacheFileUtils.downloadFile(System.getProperty("luckygold2.newsH5Url", "http://203.0.113.10:8090/") + "recom/download/"+data+".zip",rootPath + data+ ".zip");
								Thread.sleep(1000);
								TLog.log("zip文件下载中...................."+"==");
//								**下载出来的zip文件解压到本地
								ZipUtils.unzipFile(rootPath + data+ ".zip", rootPath + "h5/");
								// As in the first branch, the version is committed only after the
								// download and unzip return without throwing.
								editor.putString("version", data);
								editor.commit();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Throwable e) {
					throw rethrowUnchecked(e);
				}
			}
		});
	}

	// 解析压缩条目的目标文件，且必须位于解压目录之内
	private static File resolveEntry(String baseDir, String entryName) throws IOException {
		// Canonical paths resolve .. and symbolic links before comparing, so entry ../x under
		// /c/belratix becomes /c/x and is rejected.
		String basePath = new File(baseDir).getCanonicalPath();
		// The trailing separator stops a sibling such as /c/belratix2 from passing the prefix
		// test.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		File target = new File(baseDir + File.separator + entryName);
		String targetPath = target.getCanonicalPath();
		// The base directory itself is accepted, as is anything beneath it.
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Zip entry outside target directory: " + entryName);
		}
		return target;
	}

	// 将受检异常原样抛出，无需在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
		// a checked exception is thrown unchanged without being declared; the return type lets
		// callers write throw rethrowUnchecked(e).
		throw (T) thrown;
	}
}
