/*
 * Exposes one custom permission name as a constant, nested like the platform Manifest.
 */
package cn.selmeza.flavors;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN =
            "com.witsplay.happymarbles.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
