/*
 * Factory holding keyframes of Item that builds a GroupedList from the inherited items field each
 * time create is called.
 */
package defaultpackage;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * 从{@link Keyframe}对象创建{@link GroupedList}的工厂。
 */
public class GroupedListSource extends BaseListSource<Item, Item> {
  public GroupedListSource(List<Keyframe<Item>> keyframes) {
    super(keyframes);
  }

  @Override
  public GroupedList create() {
    return new GroupedList(items);
  }
}
