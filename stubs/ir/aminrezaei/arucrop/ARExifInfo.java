// Replacement of the AR uCrop library for this project: the Exif details handed with a loaded bitmap (none are read).
package ir.aminrezaei.arucrop;

public class ARExifInfo {
}
