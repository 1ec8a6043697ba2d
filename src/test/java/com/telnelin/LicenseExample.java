/*
 * Boots the Spring context, takes the CardService bean and drives one card from a freshly
 * generated batch through lookup, use, blacklisting, listing and tenant removal, printing each
 * result. The calls run in a fixed order on the same card number, so each printed status reflects
 * the steps before it.
 */
package com.telnelin;

import com.telnelin.license.entity.LicenseCard;
import com.telnelin.license.service.CardService;

import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例宿主应用：以 H2 内存库启动，依次调用 CardService 的七个操作并打印结果。测试也以它为配置。
 */
@SpringBootApplication
public class LicenseExample {

    public static void main(String[] args) {
        // try-with-resources closes the context when the demo ends, even if a call throws.
        try (ConfigurableApplicationContext ctx = SpringApplication.run(LicenseExample.class, args)) {
            CardService cards = ctx.getBean(CardService.class);
            // Days 0 and a null tier ask for the defaults, which the tests expect to come back as
            // 365 and STD.
            List<LicenseCard> made = cards.generate(7L, "edu", 2, 0, null);
            made.forEach(c -> System.out.println("generated " + c.getCardNo() + " tier=" + c.getTier() + " days=" + c.getDays()));
            // A batch of 2 ensures element 0 exists.
            String no = made.get(0).getCardNo();
            System.out.println("requireOwned -> " + cards.requireOwned(no, 7L, "edu").getCardNo());
            LicenseCard card = cards.findByNo(no);
            System.out.println("findByNo -> " + card.getCardNo() + " status=" + card.getStatus());
            cards.markUsed(card);
            System.out.println("markUsed -> status=" + cards.findByNo(no).getStatus());
            cards.blacklist(card.getId(), "demo");
            System.out.println("blacklist -> status=" + cards.findByNo(no).getStatus());
            System.out.println("list -> " + cards.list().size() + " cards");
            // Runs last because it deletes tenant 7's cards, which the earlier lines read.
            System.out.println("removeByTenant -> " + cards.removeByTenant(7L) + " removed");
        }
    }
}
