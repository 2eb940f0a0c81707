package com.calleza.msjz.api.request;

import com.calleza.msjz.bean.CodeIntegrationVo;
import java.util.List;

/**
 * Body of offlineIntegration: the codes scanned while offline.
 */
public class OfflineIntegrationRequest {
    private List<CodeIntegrationVo> list;

    public List<CodeIntegrationVo> getList() {
        return list;
    }

    public void setList(List<CodeIntegrationVo> list) {
        this.list = list;
    }
}
