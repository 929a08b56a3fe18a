/*
 * Builds a one-part multipart body from a local file, choosing the part's content type from the
 * file extension, and sends it synchronously through the shop service held by ApiClient. Any
 * problem, from a missing file to a refused upload, comes back as an IOException whose message can
 * be shown to the user.
 */
package app.upload;

import android.text.TextUtils;

import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import app.remote.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Sends one local file to the server's picture/video upload ("upload/picfile") and waits for
 * the answer; shared by the upload tasks, which run on worker threads.
 */
final class FileUpload {

    /**
     * Only static methods; there are no instances.
     */
    private FileUpload() {
    }

    /**
     * Uploads the file as the multipart part "file" and returns where the server stored it.
     *
     * @throws IOException when the file is missing, the request fails or the server refuses it
     *                     (the message says why)
     */
    static UploadFileResultModel upload(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("没有可上传的文件");
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("文件不存在：" + path);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mimeTypeOf(file.getName())), file));
        // execute blocks the calling thread until the reply arrives, so this must not run on the
        // main thread, and ApiClient must already have been set.
        Response<ApiResult<UploadFileResultModel>> response = ApiClient.get().appNetService().picfile(builder.build()).execute();
        ApiResult<UploadFileResultModel> body = response.body();
        // A non-2xx status or an empty body fails with the HTTP code in the message before the
        // result fields are looked at.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("上传失败（HTTP " + response.code() + "）");
        }
        if (!body.success || body.result == null) {
            throw new IOException(TextUtils.isEmpty(body.message) ? "上传失败" : body.message);
        }
        return body.result;
    }

    static String mimeTypeOf(String fileName) {
        // Lowercased with Locale.ROOT so matching ignores case in every device language:
        // "CLIP.MP4" gives "video/mp4", while ".jpg", ".jpeg" and any other extension fall to
        // image/jpeg.
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (name.endsWith(".3gp")) {
            return "video/3gpp";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
