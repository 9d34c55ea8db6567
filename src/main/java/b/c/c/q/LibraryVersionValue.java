/*
 * Immutable pair of a library name and a version string whose equality, hash and text form all
 * derive from both fields.
 */
package b.c.c.q;

public final class LibraryVersionValue extends LibraryVersion {
  public final String libraryName;
  public final String version;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LibraryVersion) {
      final LibraryVersionValue that = (LibraryVersionValue) o;
      return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
    } else {
      return false;
    }
  }

  /**
   * Rejecting null here lets equals and hashCode dereference both fields without checks.
   */
  public LibraryVersionValue(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    } else {
      this.libraryName = libraryName;
      if (version == null) {
        throw new NullPointerException("Null version");
      } else {
        this.version = version;
      }
    }
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes by multiplying by 1000003 and XOR-ing, so the order of the fields
    // affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=").append(this.version).append("}").toString();
  }
}
