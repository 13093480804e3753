// Stand-in for the platform's resource manager: it has no resource bundles, so the text is returned.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String project) {
        return text;
    }
}
