/*
 * Immutable value holder for an app-update install state. Five fields are set once in the
 * constructor, returned by the InstallState accessors, and used for value equality, hashing and a
 * readable string. A null package name is rejected at construction, so the later methods can call
 * packageName methods without null checks.
 */
package app.update;

import com.google.android.play.core.install.InstallState;

public final class InstallStateData extends InstallState {

  public final int installStatus;

  public final long bytesDownloaded;

  public final long totalBytesToDownload;

  public final int installErrorCode;

  public final String packageName;

  public InstallStateData(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // Checked explicitly so that toString, equals and hashCode can rely on a non-null package
    // name.
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    } else {
      this.packageName = packageName;
    }
  }

  @Override
  public final int installStatus() {
    return installStatus;
  }
  @Override
  public final long bytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public final long totalBytesToDownload() {
    return totalBytesToDownload;
  }

  @Override
  public final int installErrorCode() {
    return installErrorCode;
  }

  @Override
  public final String packageName() {
    return packageName;
  }

  @Override
  public final String toString() {
    // Presized for the fixed label text plus the package name, so the builder rarely has to grow.
    StringBuilder result = new StringBuilder(164 + packageName.length());
    result.append("InstallState{installStatus=");
    result.append(installStatus);
    result.append(", bytesDownloaded=");
    result.append(bytesDownloaded);
    result.append(", totalBytesToDownload=");
    result.append(totalBytesToDownload);
    result.append(", installErrorCode=");
    result.append(installErrorCode);
    result.append(", packageName=");
    result.append(packageName);
    result.append("}");
    return result.toString();
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Compares against any InstallState through its accessors, so another implementation holding
    // the same five values counts as equal.
    if (obj instanceof InstallState) {
      InstallState that = (InstallState) obj;
      return this.installStatus == that.installStatus()
          && this.bytesDownloaded == that.bytesDownloaded()
          && this.totalBytesToDownload == that.totalBytesToDownload()
          && this.installErrorCode == that.installErrorCode()
          && this.packageName.equals(that.packageName());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and XORs in each field, in the same order that equals compares them.
    // Each long is folded by XORing its high and low 32 bits: for 2^32 + 1 the high part is 1 and
    // the low part is 1, so the folded value is 0.
    int n = 1;
    n = (n * 1000003) ^ this.installStatus;
    long value = this.bytesDownloaded;
    n = (n * 1000003) ^ (int) (value ^ (value >>> 32));
    value = this.totalBytesToDownload;
    n = (n * 1000003) ^ (int) (value ^ (value >>> 32));
    n = (n * 1000003) ^ this.installErrorCode;
    n = (n * 1000003) ^ this.packageName.hashCode();
    return n;
  }

}
