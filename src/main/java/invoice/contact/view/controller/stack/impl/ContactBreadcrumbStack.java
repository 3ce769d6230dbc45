/*
 * Keeps the breadcrumb trail as a list whose last element is the current node, starting from the
 * root given to the constructor.
 */
package invoice.contact.view.controller.stack.impl;

import com.briletec.model.entity.BaseContactEntity;

import java.util.ArrayList;
import java.util.List;

import invoice.contact.view.controller.stack.ContactStackController;

/**
 * 面包屑导航Stack
 */
public class ContactBreadcrumbStack extends ContactStackController {

    private List<BaseContactEntity> stack;

    public ContactBreadcrumbStack(BaseContactEntity baseContactEntity) {
        stack = new ArrayList<>();
        stack.clear();
        stack.add(baseContactEntity);
    }

    /**
     * 跳转到相应的面包屑
     */
    public void navigateTo(BaseContactEntity baseContactEntity) {
        // indexOf matches by equals. For [A, B, C], navigateTo(B) finds index 1 and keeps
        // subList(0, 2) = [A, B]. An absent D is appended instead, giving [A, B, C, D].
        int index = stack.indexOf(baseContactEntity);
        if (index != -1)
            stack = stack.subList(0, index + 1);
        else
            stack.add(baseContactEntity);
    }

    /**
     * 获取当前Stack栈顶元素
     */
    public BaseContactEntity peek() {
        return stack.get(stack.size() - 1);
    }

    /**
     * 获取栈信息
     */
    public List<BaseContactEntity> getStack() {
        return stack;
    }

    /**
     * 添加新的面包屑结点
     */
    public void push(BaseContactEntity baseContactEntity){
        stack.add(baseContactEntity);
    }

    /**
     * 移除最后一个面包屑结点
     */
    public void pop(){
        // Throws on an empty list, as peek does.
        stack.remove(stack.size() - 1);
    }
}
