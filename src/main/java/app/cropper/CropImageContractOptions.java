/*
 * Wraps one CropImageOptions value. equals and hashCode both depend only on that value, so two
 * wrappers with equal options are equal and hash the same.
 */
package app.cropper;

public final class CropImageContractOptions {
    public final CropImageOptions cropImageOptions;

    public CropImageContractOptions(CropImageOptions cropImageOptions) {
        this.cropImageOptions = cropImageOptions;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CropImageContractOptions)) {
            return false;
        }
        CropImageContractOptions cropImageContractOptions = (CropImageContractOptions) other;
        // A null cropImageOptions on this side throws NullPointerException here and in hashCode.
        cropImageContractOptions.getClass();
        return this.cropImageOptions.equals(cropImageContractOptions.cropImageOptions);
    }

    public final int hashCode() {
        return this.cropImageOptions.hashCode();
    }

    public final String toString() {
        // The uri part always prints as null, because no uri field is kept.
        return "CropImageContractOptions(uri=" + ((Object) null) + ", cropImageOptions=" + this.cropImageOptions + ')';
    }
}
