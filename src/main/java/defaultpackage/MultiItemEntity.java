package defaultpackage;

/**
 * A list item that tells its adapter which kind of row it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
