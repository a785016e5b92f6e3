/*
 * Background thread that fetches one sticker file by index through Glide and moves it into the
 * local sticker folder. The remote path is AdConfig.stickerBaseUrl plus the folder plus the file
 * name. The local target is MainActivity.stickersPath/folder/fileName. After a successful move it
 * raises MainActivity's shared download count and appends the index to the shared log, holding a
 * lock on MainActivity.class. Any exception is logged and the thread ends without retrying.
 */
package ads;

import android.content.Context;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

import ads.init.AdConfig;
import model.Sticker;

public class ImageDownloadThread extends Thread {
    public int index, completed;
    public Context context;
    public List<Sticker> items;
    public String folder, folderPath;

    public ImageDownloadThread(Context context, String folder, List<Sticker> items, int index) {
        this.context = context;
        this.items = items;
        this.folder = folder;
        this.index = index;
        // The trailing slash lets the file name be appended directly; a folder "cats" gives the
        // base plus "cats/".
        folderPath = AdConfig.stickerBaseUrl+folder+"/";
    }

    @Override
    public void run(){
        File fDownload, folder, fEmoticon;
        FutureTarget<File> future;

        try{
            // Skipping the memory cache keeps the file out of Glide's in-memory cache, and
            // SIZE_ORIGINAL asks for the file unresized; submit is asynchronous, and future.get()
            // blocks this thread until the download finishes or throws.
            future = Glide.with(context)
                    .as(File.class)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .load(folderPath+items.get(index).fileName)
                    .submit(
                            Target.SIZE_ORIGINAL,
                            Target.SIZE_ORIGINAL);

            fDownload = future.get();

            folder = new File(MainActivity.stickersPath+"/"+this.folder);
            // mkdirs also creates missing parents; its false result when the folder already exists
            // is ignored.
            folder.mkdirs();

            fEmoticon = new File(folder, items.get(index).fileName);
            // An earlier copy is deleted first because renameTo can fail when the destination
            // already exists.
            if (fEmoticon.exists())
                fEmoticon.delete();

            // renameTo reports failure by returning false instead of throwing, and in that case no
            // download is counted.
            boolean isRename = fDownload.renameTo(fEmoticon);

            if (isRename) {
                // The count and log are shared by all of a pack's threads.
                synchronized (MainActivity.class) {
                    MainActivity.downloadedCount++;
                    MainActivity.downloadLog = MainActivity.downloadLog + " | Index_"+index;
                }
                completed = completed + 1;
                float percent = (float) completed / (float) items.size();
            }

        }catch (Exception e) {
            System.out.println("ERROR_DOWNLOAD : "+e.getMessage());
        }
    }
}
