/*
 * Value object pairing a library name with its version string. Equality, hashing and the string
 * form all use both fields, so two instances match only when name and version are both equal.
 */
package app.ui;

public final class LibraryVersion {
    public final String version;
    public final String libraryName;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version fails at construction with a NullPointerException; the name is stored
        // without a check.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) object;
            String str = this.libraryName;
            String libName = libraryVersion.libraryName;
            return str.equals(libName) &&
                    this.version.equals(libraryVersion.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
        // hash, so both fields affect the result and equal objects hash equally.
        int h1 = libraryName.hashCode() ^ 1000003;
        return h1 * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", " +
                "version=" + version + "}";
    }
}
