/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): the rows the conversation list shows.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private Runnable onChange;

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    void setDataSource(List<ConversationInfo> list) {
        dataSource.clear();
        dataSource.addAll(list);
        changed();
    }

    /** Removes the row at index (0 = first conversation). */
    public void deleteConversation(int index) {
        if (index >= 0 && index < dataSource.size()) {
            dataSource.remove(index);
            changed();
        }
    }

    void clear() {
        dataSource.clear();
        changed();
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
