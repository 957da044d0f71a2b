/*
 * Exposes a Matcher's groups as a template sequence. Index 0 is the whole match and 1 to n are the
 * capturing groups. Any exception from the matcher is wrapped in a template exception.
 */
package defaultpackage;

import freemarker.core._TemplateModelException;
import freemarker.template.SimpleScalar;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateSequenceModel;

import java.util.regex.Matcher;

/**
 * 将正则表达式匹配结果封装为模板序列。
 * 允许在模板中通过数字索引访问捕获组的值。
 */
public class RegexMatchModel implements TemplateSequenceModel 
{
    // 匹配器对象
    public final Matcher matcher;

    /**
     * 从匹配器创建正则表达式匹配模型。
     *
     * @param fromPattern  创建此模型的正则上下文
     * @param matcher      匹配器对象
     */
    public RegexMatchModel(RegexSupport.RegexContext fromPattern, Matcher matcher) 
    {
        this.matcher = matcher;
    }

    // TemplateSequenceModel接口实现

    /**
     * 获取指定索引处的匹配组。
     *
     * @param index 组的索引（0表示整个匹配，1-n表示捕获组）
     * @return 对应的模板模型
     * @throws TemplateModelException 如果获取失败
     */
    @Override
    public TemplateModel get(int index) throws TemplateModelException 
    {
        // The matcher throws when no match has succeeded or the index is outside 0..groupCount;
        // both cases surface as the template exception below.
        try 
        {
            // 返回指定索引的组字符串
            return new SimpleScalar(matcher.group(index));
        } 
        catch (Exception e) 
        {
            // 捕获异常并包装为模板异常
            throw new _TemplateModelException(e, "Failed to read match group");
        }
    }

    /**
     * 获取匹配组的数量（包括整个匹配）。
     *
     * @return 组的数量
     * @throws TemplateModelException 如果获取失败
     */
    @Override
    public int size() throws TemplateModelException 
    {
        // Group 0 is counted as well; for a pattern such as "(a)(b)", groupCount is 2 and size is
        // 3.
        try 
        {
            // 返回组的数量加1（包括整个匹配）
            return matcher.groupCount() + 1;
        } 
        catch (Exception e) 
        {
            // 捕获异常并包装为模板异常
            throw new _TemplateModelException(e, "Failed to get match group count");
        }
    }
}
