package top.zibin.luban;

/**
 * Stand-in for Luban's CompressionPredicate (top.zibin:Luban, not served by any registry here):
 * decides which paths are compressed; the others are handed on unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
