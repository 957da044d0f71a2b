package defaultpackage;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Where an image request manager stands among the others of its page: Glide's tree node.
 */
public interface RequestConfig extends RequestManagerTreeNode {
}
