/*
 * Spring Boot integration tests that pin down CardService's expected results and error codes. Each
 * test runs in a transaction that Spring rolls back afterwards, so list() sees only the cards that
 * test created. Two helpers keep the cases short: one makes a single 30-day PRO card, and fails
 * checks the code of the thrown BizException.
 */
package com.telnelin.license;

import static org.junit.jupiter.api.Assertions.*;

import com.telnelin.common.support.BizException;
import com.telnelin.license.entity.LicenseCard;
import com.telnelin.license.service.CardService;
import com.telnelin.license.support.CardNoGen;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class CardServiceTest {

    @Autowired
    CardService cards;

    LicenseCard one(long tenant, String industry) {
        return cards.generate(tenant, industry, 1, 30, "PRO").get(0);
    }

    /**
     * assertThrows returns the caught exception, so its code can be compared directly; any other
     * exception type fails the test.
     */
    static void fails(int code, Executable call) {
        assertEquals(code, assertThrows(BizException.class, call).getCode());
    }

    @Test
    void generateStoresBatch() {
        cards.generate(1, "edu", 3, 30, "PRO");
        List<LicenseCard> all = cards.list();
        assertEquals(3, all.size());
        // A distinct count equal to the size means no two numbers in the batch collide.
        assertEquals(3, all.stream().map(LicenseCard::getCardNo).distinct().count());
        for (LicenseCard c : all) {
            assertTrue(CardNoGen.valid(c.getCardNo()));
            assertEquals("UNUSED", c.getStatus());
            assertEquals("PRO", c.getTier());
            assertEquals(30, c.getDays());
        }
    }

    @Test
    void generateRules() {
        // Counts 0 and 101 are rejected with 1001 and must leave nothing stored, as the next
        // assertion checks.
        fails(1001, () -> cards.generate(1, "edu", 0, 30, "PRO"));
        fails(1001, () -> cards.generate(1, "edu", 101, 30, "PRO"));
        assertTrue(cards.list().isEmpty());
        cards.generate(1, "edu", 1, 0, null);
        LicenseCard c = cards.list().get(0);
        assertEquals("STD", c.getTier());
        assertEquals(365, c.getDays());
    }

    @Test
    void requireOwnedReturnsOwnersCard() {
        LicenseCard c = one(1, "edu");
        assertEquals(c.getId(), cards.requireOwned(c.getCardNo(), 1, "edu").getId());
    }

    @Test
    void requireOwnedRules() {
        LicenseCard c = one(1, "edu");
        String no = c.getCardNo();
        // Malformed, unknown, wrong-tenant, wrong-industry and null-industry lookups all share
        // code 6028, so callers cannot tell which check failed.
        fails(6028, () -> cards.requireOwned("not-a-card", 1, "edu"));
        fails(6028, () -> cards.requireOwned(CardNoGen.next(), 1, "edu"));
        fails(6028, () -> cards.requireOwned(no, 2, "edu"));
        fails(6028, () -> cards.requireOwned(no, 1, "med"));
        fails(6028, () -> cards.requireOwned(no, 1, null));
        cards.blacklist(c.getId(), "fraud");
        // Once the card is blacklisted, its owner gets 6011 while another tenant still gets 6028,
        // so ownership is expected to be checked before blacklist status.
        fails(6011, () -> cards.requireOwned(no, 1, "edu"));
        fails(6028, () -> cards.requireOwned(no, 2, "edu"));
    }

    @Test
    void findByNo() {
        LicenseCard c = one(1, "edu");
        assertEquals(c.getId(), cards.findByNo(c.getCardNo()).getId());
        // Null and blank numbers return null rather than throwing.
        assertNull(cards.findByNo(null));
        assertNull(cards.findByNo(" "));
    }

    @Test
    void markUsedStoresUsed() {
        LicenseCard c = one(1, "edu");
        cards.markUsed(c);
        assertEquals("USED", cards.findByNo(c.getCardNo()).getStatus());
    }

    @Test
    void markUsedSkipsWriteWhenAlreadyUsed() {
        LicenseCard c = one(1, "edu");
        cards.markUsed(c);
        // The tier changes only in memory; if the second call wrote the entity, the stored tier
        // would become VIP.
        c.setTier("VIP");
        cards.markUsed(c);
        assertEquals("PRO", cards.findByNo(c.getCardNo()).getTier());
    }

    @Test
    void blacklist() {
        LicenseCard c = one(1, "edu");
        cards.blacklist(c.getId(), "fraud");
        LicenseCard stored = cards.findByNo(c.getCardNo());
        assertEquals("BLACKLISTED", stored.getStatus());
        assertEquals("fraud", stored.getBlacklistReason());
        // An id of -1 is rejected with 1001.
        fails(1001, () -> cards.blacklist(-1, "x"));
    }

    @Test
    void listHighestIdFirst() {
        LicenseCard a = one(1, "edu");
        LicenseCard b = one(2, "med");
        // b is created second, so it gets the higher auto id and must come first.
        assertEquals(List.of(b.getId(), a.getId()), cards.list().stream().map(LicenseCard::getId).toList());
    }

    @Test
    void removeByTenantKeepsOthers() {
        cards.generate(1, "edu", 2, 30, "PRO");
        LicenseCard other = one(2, "edu");
        // The return value is the number of deleted rows: two for tenant 1, which leaves only
        // tenant 2's card.
        assertEquals(2, cards.removeByTenant(1));
        assertEquals(List.of(other.getId()), cards.list().stream().map(LicenseCard::getId).toList());
    }
}
