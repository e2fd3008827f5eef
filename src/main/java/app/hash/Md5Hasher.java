package app.hash;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.L;

/**
 * Hasher based on MD5
 */
public class Md5Hasher implements FileNameGenerator {

  @Override
  public String generate(String input) {
    // hash to a lower-case alphanumeric value
    byte[] md5Hash = md5(input.getBytes());
    // BigInteger reads the digest as a signed two's-complement number, so abs() keeps the output
    // free of a minus sign. Leading zeros are dropped, so the length varies.
    return new BigInteger(md5Hash).abs().toString(36);
  }

  /**
   * Function to generate md5hash
   *
   * @param input content to be hashed
   * @return hash of the content
   */
  public final byte[] md5(byte[] input) {
    // If MD5 is unavailable, the exception goes to L.e and null is returned.
    byte[] hash = null;
    try {
      final MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(input);
      hash = md.digest();
    } catch (NoSuchAlgorithmException e) {
      L.e(e);
    }
    return hash;
  }

}
