// Stand-in for the Unsplash and Pixabay photo-list APIs (servers not reachable here): the photos
// of a source from photos/photos.json on the class path.
package photos;

import com.galnonia.psychologyfacts.models.UnsplashPhoto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public final class PhotoServer {
    /** The photos of "unsplash" or "pixabay"; another source has none. */
    public static ArrayList<UnsplashPhoto> list(String source) throws Exception {
        ArrayList<UnsplashPhoto> photos = new ArrayList<>();
        JSONArray items = ((JSONObject) events.EventRouter.readJson("/photos/photos.json")).optJSONArray(String.valueOf(source));
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            photos.add(new UnsplashPhoto(o.getString("id"), o.getString("username"), o.getString("name"), o.getString("full"),
                    o.getString("thumb"), o.getString("page"), o.getString("download")));
        }
        return photos;
    }
}
